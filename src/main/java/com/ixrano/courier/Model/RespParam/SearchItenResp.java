/*
 * Describes one search row that mixes shop details (type, name, phone, address, status), the crowd
 * the shop belongs to, and recruit data (member name, member id, crowd id, recruit status title).
 * Every field is a string and null until set, so a response carrying only one group of keys leaves
 * the other group null. SearchResp holds these rows in its list, and neither class implements
 * Serializable.
 */
package com.ixrano.courier.Model.RespParam;

public class SearchItenResp {
//    "shop_type_title" 店铺类型
//    "shop_name" 商铺名称
//    " shop_phone" 商铺电话
//    "shop_address" 商铺地址
//    "shop_status_title" 商铺状态
//    "crowd_name" 所属众包
//    "crowd_phone" 众包电话

    private String shop_type_title;
    private String shop_name;
    private String shop_phone;
    private String shop_address;
    private String shop_status_title;
    private String crowd_name;

    private String crowd_phone;
/**
 "recruit_member_id": "1",
 "recruit_crowd_id": "1",
 "recruit_status_title": "待入职"
 */
    private String member_name;
    /**
     * Ids such as recruit_member_id and recruit_crowd_id are numeric text (1 in the sample), so
     * compare them with equals, not ==.
     */
    private String recruit_member_id;
    private String recruit_crowd_id;
    /**
     * Only the display title of the recruit status is kept, with no status code as RecruitResp
     * has, so any check on status here has to compare title text.
     */
    private String recruit_status_title;

    /**
     * Getters return the stored strings as they are; an unset field returns null, not an empty
     * string.
     */
    public String getCrowd_name() {
        return crowd_name;
    }

    public String getCrowd_phone() {
        return crowd_phone;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getRecruit_crowd_id() {
        return recruit_crowd_id;
    }

    public String getRecruit_member_id() {
        return recruit_member_id;
    }

    public String getRecruit_status_title() {
        return recruit_status_title;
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

    public String getShop_status_title() {
        return shop_status_title;
    }

    public String getShop_type_title() {
        return shop_type_title;
    }

    public void setCrowd_name(String crowd_name) {
        this.crowd_name = crowd_name;
    }

    public void setCrowd_phone(String crowd_phone) {
        this.crowd_phone = crowd_phone;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setRecruit_crowd_id(String recruit_crowd_id) {
        this.recruit_crowd_id = recruit_crowd_id;
    }

    public void setRecruit_member_id(String recruit_member_id) {
        this.recruit_member_id = recruit_member_id;
    }

    public void setRecruit_status_title(String recruit_status_title) {
        this.recruit_status_title = recruit_status_title;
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

    public void setShop_status_title(String shop_status_title) {
        this.shop_status_title = shop_status_title;
    }

    public void setShop_type_title(String shop_type_title) {
        this.shop_type_title = shop_type_title;
    }
}
