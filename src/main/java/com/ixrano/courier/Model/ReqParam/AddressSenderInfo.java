package com.ixrano.courier.Model.ReqParam;

/**
 * 发件地址坐标（RouteMapHelper 画路线的起点）。
 */
public class AddressSenderInfo {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
