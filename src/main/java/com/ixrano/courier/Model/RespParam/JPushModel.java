/*
 * Holds the sub-action and order id attached to a push message.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class JPushModel implements Serializable {
    /**
     * The only constructor takes both values, so Java supplies no no-argument constructor. Every
     * instance is built with a sub_action and an order_id, either of which may be null.
     */
    public JPushModel(String sub_action,String order_id) {
        this.sub_action = sub_action;
        this.order_id = order_id;
    }

    private String sub_action;
    private String order_id;


    public String getOrder_id() {
        return order_id;
    }

    public String getSub_action() {
        return sub_action;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setSub_action(String sub_action) {
        this.sub_action = sub_action;
    }


    @Override
    public String toString() {
        return "JPushModel{" +
                "sub_action='" + sub_action + '\'' +
                ", order_id='" + order_id + '\'' +
                '}';
    }

}
