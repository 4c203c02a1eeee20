package com.ixrano.courier.Model.ReqParam;

/**
 * 积分商城选择的省市区，以 JSON 传给网页 F.webSetAddress。
 */
public class PCAModel {
    private String province_name;
    private String city_name;
    private String district_name;
    private String province_code;
    private String city_code;
    private String district_code;

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }
}
