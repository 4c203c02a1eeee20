/*
 * Holds a page number and a latitude and longitude, all as Strings, plus the ParamModel session
 * fields set at construction.
 */
package com.ixrano.courier.Model.ReqParam;

public class PreConfirmModel extends  ParamModel {

    String page_no;
    String latitude;
    String longitude;

    public PreConfirmModel(String page_no, String latitude, String longitude) {
        this.page_no = page_no;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
