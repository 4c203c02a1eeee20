/*
 * Holds one crowd record as strings: name, phone, current job, province, city and district codes
 * with names, a recruit status with its display title, a refusal explanation, a comment and a last
 * update time. It extends ParamModel and adds only plain getters and setters that store values
 * without checks or conversion.
 */
package com.ixrano.courier.Model.ReqParam;

public class BDCrowReq extends ParamModel{

    /**
     * Fields are snake_case and private; only the accessors below reach them.
     */
    private String city_code;
    private String city_name;
    private String comment;
    private String crowd_name;
    private String crowd_phone;
    private String current_job;
    private String district_code;
    private String district_name;
    /**
     * The update time is kept as text; no parsing or format check is done.
     */
    private String last_update_time;
    /**
     * Each region is kept twice, as a code and as a name, and nothing here keeps the two in step;
     * set both when changing a region.
     */
    private String province_code;
    private String province_name;
    /**
     * The record id is a String, so a numeric id must be turned into text before it is set.
     */
    private String recruit_crowd_id;
    /**
     * recruit_status and recruit_status_title are separate strings, so updating the status does
     * not change its title.
     */
    private String recruit_status;
    private String recruit_status_title;
    /**
     * refuse_explain stays null until set, like every field here.
     */
    private String refuse_explain;


    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getComment() {
        return comment;
    }

    public String getCrowd_name() {
        return crowd_name;
    }

    public String getCrowd_phone() {
        return crowd_phone;
    }

    public String getCurrent_job() {
        return current_job;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getRecruit_crowd_id() {
        return recruit_crowd_id;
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

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCrowd_name(String crowd_name) {
        this.crowd_name = crowd_name;
    }

    public void setCrowd_phone(String crowd_phone) {
        this.crowd_phone = crowd_phone;
    }

    public void setCurrent_job(String current_job) {
        this.current_job = current_job;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setRecruit_crowd_id(String recruit_crowd_id) {
        this.recruit_crowd_id = recruit_crowd_id;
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
}
