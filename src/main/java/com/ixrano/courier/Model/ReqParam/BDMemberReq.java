/*
 * Holds one member or shop record as strings: member name, shop name, phone, address, type and
 * status, delivery type, deal scheme, order date, recruit status and refusal reasons, province,
 * city and district, a comment and an update time. It extends ParamModel and only stores and
 * returns values. Two accessor pairs share one field, as noted below.
 */
package com.ixrano.courier.Model.ReqParam;

public class BDMemberReq extends ParamModel{

    /**
     * Regions are stored as code and name pairs that nothing here keeps consistent, so a change of
     * region needs both setters.
     */
    private String city_code;
    private String city_name;
    private String comment;
    /**
     * date_order and update_time are plain strings with no parsing or format check.
     */
    private String date_order;
    /**
     * deal_scheme is free text here; nothing limits its values.
     */
    private String deal_scheme;
    /**
     * Several values come in pairs of a raw value and a _title string, such as delivery_type,
     * recruit_status, refuse_explain, shop_status and shop_type; each half is set on its own.
     */
    private String delivery_type;
    private String delivery_type_title;
    private String district_code;
    private String district_name;
    /**
     * member_name is separate from shop_name, so the two can differ for one record.
     */
    private String member_name;
    private String province_code;
    private String province_name;
    /**
     * The record id is kept as a String.
     */
    private String recruit_member_id;
    private String recruit_status;
    private String recruit_status_title;
    private String refuse_explain;
    private String refuse_explain_title;
    /**
     * Shop name, phone and address are stored as given, with no trimming or validation.
     */
    private String shop_address;
    private String shop_name;
    private String shop_phone;
    private String shop_status;
    private String shop_status_title;
    private String shop_type;
    private String shop_type_title;
    /**
     * update_time is a distinct field from date_order; setting one never touches the other.
     */
    private String update_time;


    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getComment() {
        return comment;
    }

    public String getDate_order() {
        return date_order;
    }

    public String getDeal_scheme() {
        return deal_scheme;
    }

    /**
     * Returns the same field as getDelivery_type_title, so both getters always give the same
     * value.
     */
    public String getDelivery_typ_title() {
        return delivery_type_title;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    /**
     * Like every getter here, returns null until the field is set.
     */
    public String getDelivery_type_title() {
        return delivery_type_title;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getRecruit_member_id() {
        return recruit_member_id;
    }

    public String getRecruit_status() {
        return recruit_status;
    }

    public String getRecruit_status_title() {
        return recruit_status_title;
    }

    public String getRefuse_explain() {
        return refuse_explain;
    }

    public String getRefuse_explain_title() {
        return refuse_explain_title;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public String getShop_status() {
        return shop_status;
    }

    public String getShop_status_title() {
        return shop_status_title;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getShop_type_title() {
        return shop_type_title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate_order(String date_order) {
        this.date_order = date_order;
    }

    public void setDeal_scheme(String deal_scheme) {
        this.deal_scheme = deal_scheme;
    }

    /**
     * Writes delivery_type_title, the same field as setDelivery_type_title, so whichever of the
     * two runs last wins.
     */
    public void setDelivery_typ_title(String delivery_typ_title) {
        this.delivery_type_title = delivery_typ_title;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    /**
     * Shares its field with setDelivery_typ_title above; for example, calling
     * setDelivery_typ_title("a") and then this with "b" leaves both getters returning "b".
     */
    public void setDelivery_type_title(String delivery_type_title) {
        this.delivery_type_title = delivery_type_title;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setRecruit_member_id(String recruit_member_id) {
        this.recruit_member_id = recruit_member_id;
    }

    public void setRecruit_status(String recruit_status) {
        this.recruit_status = recruit_status;
    }

    public void setRecruit_status_title(String recruit_status_title) {
        this.recruit_status_title = recruit_status_title;
    }

    public void setRefuse_explain(String refuse_explain) {
        this.refuse_explain = refuse_explain;
    }

    public void setRefuse_explain_title(String refuse_explain_title) {
        this.refuse_explain_title = refuse_explain_title;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    public void setShop_status_title(String shop_status_title) {
        this.shop_status_title = shop_status_title;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setShop_type_title(String shop_type_title) {
        this.shop_type_title = shop_type_title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
