/*
 * Middle level of the WHResp structure: pairs user and crowd names and phones with a sublist of
 * WHSub2Resp rows.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class WHSubResp {

    private String user_phone;
    private String crowd_phone;
    private String crowd_name;
    private String user_name;
    /**
     * The setter stores the list reference as given, so changes made to that list after setSublist
     * show through getSublist. The field is null until set.
     */
    private List<WHSub2Resp> sublist;

    public String getCrowd_name() {
        return crowd_name;
    }

    public String getCrowd_phone() {
        return crowd_phone;
    }

    public List<WHSub2Resp> getSublist() {
        return sublist;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setCrowd_name(String crowd_name) {
        this.crowd_name = crowd_name;
    }

    public void setCrowd_phone(String crowd_phone) {
        this.crowd_phone = crowd_phone;
    }

    public void setSublist(List<WHSub2Resp> sublist) {
        this.sublist = sublist;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
