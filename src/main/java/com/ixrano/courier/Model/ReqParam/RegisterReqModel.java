/*
 * Holds registration input: phone, password, captcha key and content, city, car type and an
 * optional invite code. It implements Serializable directly instead of extending ParamModel, so no
 * session id, push token or timestamp is attached.
 */
package com.ixrano.courier.Model.ReqParam;

import java.io.Serializable;

public class RegisterReqModel implements Serializable {
    private  String crowd_phone;
    private  String password;
    private  String captcha_key;
    private  String captcha_content;

    /**
     * Six-argument form without an invite code; invite_code stays null.
     */
    public RegisterReqModel(String crowd_phone, String password, String captcha_key, String captcha_content, String city_id, String car_type) {
        this.crowd_phone = crowd_phone;
        this.password = password;
        this.captcha_key = captcha_key;
        this.captcha_content = captcha_content;
        this.city_id = city_id;
        this.car_type = car_type;
    }

    /**
     * Makes the same assignments as the six-argument form and also sets invite_code, stored as
     * given even when null or empty.
     */
    public RegisterReqModel(String crowd_phone, String password, String captcha_key, String captcha_content, String city_id, String car_type, String invite_code) {
        this.crowd_phone = crowd_phone;
        this.password = password;
        this.captcha_key = captcha_key;
        this.captcha_content = captcha_content;
        this.city_id = city_id;
        this.car_type = car_type;
        this.invite_code = invite_code;
    }

    /**
     * These fields are declared after the constructors, which Java allows. None has an
     * initializer, so their position has no effect on what the constructors store.
     */
    private  String city_id;
    private  String car_type;
    /**
     * Has no getter or setter, so one of the constructors is the only place it gets a value.
     */
    private  String invite_code;

    public String getCaptcha_content() {
        return captcha_content;
    }

    public String getCaptcha_key() {
        return captcha_key;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCrowd_phone() {
        return crowd_phone;
    }

    public String getPassword() {
        return password;
    }

    public void setCaptcha_content(String captcha_content) {
        this.captcha_content = captcha_content;
    }

    public void setCaptcha_key(String captcha_key) {
        this.captcha_key = captcha_key;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCrowd_phone(String crowd_phone) {
        this.crowd_phone = crowd_phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
