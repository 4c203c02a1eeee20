/*
 * Holds search text, province, city and district codes, recruit status, shop type, shop status, a
 * page number and an integer value, all set through setters. The ParamModel session fields come
 * from the implicit super() call.
 */
package com.ixrano.courier.Model.ReqParam;

public class ShopCreateModel extends ParamModel {
    private String search;
    private String  province_code;
    private String  city_code;
    private String   district_code;
    private String     recruit_status;
    private String       shop_type;
    private   String     shop_status;
    /**
     * A String here, whereas WHReq keeps page_no as an int, so callers format the number
     * themselves.
     */
    private  String page_no;
    /**
     * As a primitive it reads 0 until setValue is called, while the String fields read null.
     */
    private  int value;



    public String getCity_code() {
        return city_code;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getPage_no() {
        return page_no;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getRecruit_status() {
        return recruit_status;
    }

    public String getSearch() {
        return search;
    }

    public String getShop_status() {
        return shop_status;
    }

    public String getShop_type() {
        return shop_type;
    }

    public int getValue() {
        return value;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setRecruit_status(String recruit_status) {
        this.recruit_status = recruit_status;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Prints this class's fields except page_no, and none of the inherited session fields; an
     * unset String prints as 'null' inside quotes. For example, with only search set to "abc" the
     * output is ShopCreateModel{search='abc', province_code='null', ... , value=0}.
     */
    @Override
    public String toString() {
        return "ShopCreateModel{" +
                "search='" + search + '\'' +
                ", province_code='" + province_code + '\'' +
                ", city_code='" + city_code + '\'' +
                ", district_code='" + district_code + '\'' +
                ", recruit_status='" + recruit_status + '\'' +
                ", shop_type='" + shop_type + '\'' +
                ", shop_status='" + shop_status + '\'' +
                ", value=" + value +
                '}';
    }


}
