/*
 * Holds a latitude and longitude as doubles, plus the ParamModel session fields captured when the
 * object is built.
 */
package com.ixrano.courier.Model.ReqParam;

public class GetStatisticsInfoRequest extends ParamModel {
    private double latitude;
    private double longitude;

    public GetStatisticsInfoRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
