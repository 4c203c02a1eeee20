/*
 * Holds a recruit crowd id and member id, set only through setters, so both stay null until set.
 * The session fields come from ParamModel's no-argument constructor, which Java calls implicitly.
 */
package com.ixrano.courier.Model.ReqParam;

public class RecruitDetailModel extends ParamModel {
    private String recruit_crowd_id;
    private String recruit_member_id;

    public String getRecruit_crowd_id() {
        return recruit_crowd_id;
    }

    public String getRecruit_member_id() {
        return recruit_member_id;
    }

    public void setRecruit_crowd_id(String recruit_crowd_id) {
        this.recruit_crowd_id = recruit_crowd_id;
    }

    public void setRecruit_member_id(String recruit_member_id) {
        this.recruit_member_id = recruit_member_id;
    }
}
