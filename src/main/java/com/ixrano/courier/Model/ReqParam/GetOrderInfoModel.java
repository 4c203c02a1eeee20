/*
 * Holds either a location or an order selection, plus the session fields that ParamModel fills in
 * at construction. Each constructor sets one group of fields and leaves the rest at Java defaults:
 * 0.0 coordinates, is_confim 0 and order_id null.
 */
package com.ixrano.courier.Model.ReqParam;

public class GetOrderInfoModel extends ParamModel {
    private double latitude;
    private double longitude;

    private int is_confim;
    private String order_id;

    public GetOrderInfoModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GetOrderInfoModel(int is_confim, String order_id) {
        this.is_confim = is_confim;
        this.order_id = order_id;
    }

    public GetOrderInfoModel(String order_id) {
        this.order_id = order_id;
    }

    public int getIs_confim() {
        return is_confim;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setIs_confim(int is_confim) {
        this.is_confim = is_confim;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
