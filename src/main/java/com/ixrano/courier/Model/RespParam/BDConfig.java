/*
 * Wraps one list of RecruitResp entries, storing and returning the same list reference without
 * copying it.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class BDConfig {
    private List<RecruitResp> recruit_status_list;

    public List<RecruitResp> getRecruit_status_list() {
        return recruit_status_list;
    }

    public void setRecruit_status_list(List<RecruitResp> recruit_status_list) {
        this.recruit_status_list = recruit_status_list;
    }
}
