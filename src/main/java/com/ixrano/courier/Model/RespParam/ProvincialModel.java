/*
 * Holds one province: its code, its name and its list of CityModel entries, each null until set.
 * It does not implement Serializable, so Java serialization of an object holding it would fail.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class ProvincialModel {
    private List<CityModel> city_list;

    public List<CityModel> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<CityModel> city_list) {
        this.city_list = city_list;
    }

    private String province_code;

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    private String province_name;
}
