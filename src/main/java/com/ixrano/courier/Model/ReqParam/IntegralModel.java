/*
 * Holds a crowd id, phone and session, each set through a setter. Unlike the ParamModel subclasses
 * it reads nothing from PrefsUtils, so every field stays null until a caller sets it.
 */
package com.ixrano.courier.Model.ReqParam;

public class IntegralModel {
    private String  crowd_id;
    private String crowd_phone;
    private String crowd_session;

    public String getCrowd_id() {
        return crowd_id;
    }

    public String getCrowd_phone() {
        return crowd_phone;
    }

    public String getCrowd_session() {
        return crowd_session;
    }

    public void setCrowd_id(String crowd_id) {
        this.crowd_id = crowd_id;
    }

    public void setCrowd_phone(String crowd_phone) {
        this.crowd_phone = crowd_phone;
    }

    public void setCrowd_session(String crowd_session) {
        this.crowd_session = crowd_session;
    }
}
