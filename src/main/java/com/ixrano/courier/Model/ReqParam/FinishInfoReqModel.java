/*
 * Holds profile data for one person: id, name, phone, car type, city code, front, back and head
 * images, and a password, all as strings with plain getters and setters. It does not extend
 * ParamModel, unlike many request classes beside it.
 */
package com.ixrano.courier.Model.ReqParam;

public class FinishInfoReqModel {

    private String crowd_id;
    private String crowd_name;
    private String crowd_phone;
    /**
     * car_type is a string, not an enum, so any value is accepted.
     */
    private String car_type;
    private String city_code;
    /**
     * The three image fields are strings; this class neither loads nor checks them.
     */
    private String front_image;
    private String back_image;
    /**
     * The password is kept as given in a String field and is returned unchanged by getPassword.
     */
    private String password;
    private String head_image;

    public String getBack_image() {
        return back_image;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCity_code() {
        return city_code;
    }


    public String getCrowd_id() {
        return crowd_id;
    }

    public String getCrowd_name() {
        return crowd_name;
    }


    public String getCrowd_phone() {
        return crowd_phone;
    }

    public String getFront_image() {
        return front_image;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getPassword() {
        return password;
    }

    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCrowd_id(String crowd_id) {
        this.crowd_id = crowd_id;
    }

    public void setCrowd_name(String crowd_name) {
        this.crowd_name = crowd_name;
    }

    public void setCrowd_phone(String crowd_phone) {
        this.crowd_phone = crowd_phone;
    }

    public void setFront_image(String front_image) {
        this.front_image = front_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
