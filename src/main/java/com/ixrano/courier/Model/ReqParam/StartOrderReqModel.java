/*
 * Holds an order id with either pickup data (an image and password) or a receive password,
 * optionally with a location, plus the ParamModel session fields. Each constructor fills one
 * combination and leaves the other fields null.
 */
package com.ixrano.courier.Model.ReqParam;

public class StartOrderReqModel extends ParamModel {
    private String  order_id;
    private String pickup_image;
    private String pickup_password;
    //收货密码
    private String receive_password;

    /**
     * The coordinates are Strings, unlike GetOrderInfoModel's doubles, so number formatting is
     * left to the caller.
     */
    private String latitude;
    private String longitude;

    /**
     * Pickup without a location; latitude, longitude and receive_password stay null.
     */
    public StartOrderReqModel(String order_id, String pickup_image, String pickup_password) {

        this.order_id = order_id;
        this.pickup_image = pickup_image;
        this.pickup_password = pickup_password;
    }

    /**
     * Pickup with a location; receive_password stays null.
     */
    public StartOrderReqModel(String order_id, String pickup_image,
                              String pickup_password, String latitude, String longitude) {

        this.order_id = order_id;
        this.pickup_image = pickup_image;
        this.pickup_password = pickup_password;
        this.latitude = latitude;
        this.longitude = longitude;
    }


    /**
     * Four String arguments distinguish this from the three- and five-argument pickup forms. Here
     * the second argument is the receive password, and pickup_image and pickup_password stay null.
     */
    public StartOrderReqModel(String order_id, String receive_password, String latitude, String longitude) {
        this.order_id = order_id;
        this.receive_password = receive_password;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPickup_image() {
        return pickup_image;
    }

    public String getPickup_password() {
        return pickup_password;
    }

    public String getReceive_password() {
        return receive_password;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPickup_image(String pickup_image) {
        this.pickup_image = pickup_image;
    }

    public void setPickup_password(String pickup_password) {
        this.pickup_password = pickup_password;
    }

    public void setReceive_password(String receive_password) {
        this.receive_password = receive_password;
    }
}
