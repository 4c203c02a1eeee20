/*
 * Holds one district's code and name as strings; CityModel keeps a list of these in its
 * district_list.
 */
package com.ixrano.courier.Model.RespParam;

public class AreaModel {
    private String district_code;
    private String district_name;

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}
