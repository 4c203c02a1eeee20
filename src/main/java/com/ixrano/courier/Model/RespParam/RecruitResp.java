/*
 * Holds a recruitment status as a code string, 24 in the sample, plus its display title; the two
 * are set separately and nothing keeps them in step.
 */
package com.ixrano.courier.Model.RespParam;

public class RecruitResp {

    /**
     * recruit_status : 24
     * recruit_status_title : 近期审核
     */
    private String recruit_status;
    private String recruit_status_title;

    public String getRecruit_status() {
        return recruit_status;
    }

    public String getRecruit_status_title() {
        return recruit_status_title;
    }

    public void setRecruit_status(String recruit_status) {
        this.recruit_status = recruit_status;
    }

    public void setRecruit_status_title(String recruit_status_title) {
        this.recruit_status_title = recruit_status_title;
    }


}
