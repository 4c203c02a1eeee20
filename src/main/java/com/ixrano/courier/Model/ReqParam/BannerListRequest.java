/*
 * Holds three string filters: type, city id and app type. Unlike most request classes here, it
 * does not extend ParamModel.
 */
package com.ixrano.courier.Model.ReqParam;

public class BannerListRequest {
    String type;
    String city_id;
    String app_type;
    /**
     * All three values are stored as passed, including null; the setters can replace them
     * afterwards.
     */
    public BannerListRequest(String type, String city_id, String app_type) {
        this.type = type;
        this.city_id = city_id;
        this.app_type = app_type;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getType() {
        return type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
