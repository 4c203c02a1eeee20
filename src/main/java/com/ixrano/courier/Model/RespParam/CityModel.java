/*
 * Holds a city's code and name with a list of its districts as AreaModel entries, giving a
 * two-level city-to-district structure.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class CityModel {
    private String city_code;
    private String city_name;
    /**
     * The list is null rather than empty until set, so code that iterates it needs a null check.
     */
    private List<AreaModel> district_list;

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public List<AreaModel> getDistrict_list() {
        return district_list;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_list(List<AreaModel> district_list) {
        this.district_list = district_list;
    }
}
