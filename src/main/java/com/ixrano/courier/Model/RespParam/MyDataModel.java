/*
 * Holds one profile record for a crowd_id. It covers identity and contact, city, car type, several
 * balances and commission totals, bank details, invite data, exam and ratify status, and height
 * and weight. Every field has package access and a plain getter and setter that store or return
 * the value unchanged, with no checks and no link between related fields. Amounts and counts are
 * Strings that callers must parse. crowd_type, level, is_exam_pass and ratify_status are ints that
 * read as 0 when never set.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the stream version follows the field set. All fields
 * are package-private, so same-package code can read and write them without the accessors.
 */
public class MyDataModel implements Serializable {

    /**
     * crowd_id, crowd_phone and crowd_name are independent Strings; nothing keeps them consistent
     * with one another.
     */
    String crowd_id;
    String crowd_phone;
    String crowd_name;
    String head_image;
    /**
     * car_type and car_type_title are stored separately, like bank_type with bank_type_title and
     * sex with sex_title, so setting a code leaves its title unchanged.
     */
    String car_type;
    String car_type_title;
    String city_id;
    /**
     * balance, frozen_balance, advance_balance and valid_balance are separate text values. No sum
     * or relation among them is computed or enforced here, and each needs parsing before
     * arithmetic.
     */
    String balance;
    String frozen_balance;
    String advance_balance;
    String is_open;
    /**
     * The commission totals for all time, month and today, and yesterday_commission below, are
     * stored as received text; none is derived from another.
     */
    String commission_total;
    String month_commission;
    String today_commission;
    String valid_balance;
    /**
     * today_finished_order_total is a count held as text, so comparisons on it need parsing first.
     */
    String today_finished_order_total;
    String crowd_invite_content;

    /**
     * The bank fields, bank_image included, are plain text. Nothing checks account format or that
     * all bank fields are present.
     */
    String bank_account;
    String bank_name;
    String bank_type;
    String bank_type_title;
    String open_bank;
    String bank_image;
    /**
     * crowd_type is a primitive int, so an unset value reads as 0.
     */
    int crowd_type;

    String invite_code;
    /**
     * show_head_image and head_image are two separate Strings; setting one does not change the
     * other.
     */
    String show_head_image;
    String city_name;
    String sex;
    /**
     * level, is_exam_pass and ratify_status are ints that default to 0 when never set, so 0 cannot
     * be told apart from an explicit zero.
     */
    int level;
    int is_exam_pass;
    int ratify_status;
    /**
     * app_version is kept as text; nothing here compares it with another version.
     */
    String app_version;
    String sex_title;
    String yesterday_commission;

    /**
     * The height and weight accessors come before the fields they use; declaration order inside a
     * class does not matter to Java.
     */
    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * height and weight are text, so any numeric use needs parsing and handling of null.
     */
    String height;
    String weight;

    /**
     * city_id and city_name are set separately; neither is looked up from the other.
     */
    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCrowd_id() {
        return crowd_id;
    }

    public String getCrowd_phone() {
        return crowd_phone;
    }

    public String getCrowd_name() {
        return crowd_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getShow_head_image() {
        return show_head_image;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getCar_type_title() {
        return car_type_title;
    }

    public String getBalance() {
        return balance;
    }

    public String getFrozen_balance() {
        return frozen_balance;
    }

    public String getAdvance_balance() {
        return advance_balance;
    }

    public String getIs_open() {
        return is_open;
    }

    public String getCommission_total() {
        return commission_total;
    }

    public String getMonth_commission() {
        return month_commission;
    }

    public String getToday_commission() {
        return today_commission;
    }

    public String getValid_balance() {
        return valid_balance;
    }

    public String getToday_finished_order_total() {
        return today_finished_order_total;
    }

    public String getCrowd_invite_content() {
        return crowd_invite_content;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_type() {
        return bank_type;
    }

    public String getBank_type_title() {
        return bank_type_title;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public String getBank_image() {
        return bank_image;
    }

    /**
     * Returns 0 if crowd_type was never set.
     */
    public int getCrowd_type() {
        return crowd_type;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getSex() {
        return sex;
    }

    public int getLevel() {
        return level;
    }

    public int getIs_exam_pass() {
        return is_exam_pass;
    }

    public int getRatify_status() {
        return ratify_status;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getSex_title() {
        return sex_title;
    }

    public String getYesterday_commission() {
        return yesterday_commission;
    }

    public void setCrowd_id(String crowd_id) {
        this.crowd_id = crowd_id;
    }

    public void setCrowd_phone(String crowd_phone) {
        this.crowd_phone = crowd_phone;
    }

    public void setCrowd_name(String crowd_name) {
        this.crowd_name = crowd_name;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCar_type_title(String car_type_title) {
        this.car_type_title = car_type_title;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFrozen_balance(String frozen_balance) {
        this.frozen_balance = frozen_balance;
    }

    public void setAdvance_balance(String advance_balance) {
        this.advance_balance = advance_balance;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public void setCommission_total(String commission_total) {
        this.commission_total = commission_total;
    }

    public void setMonth_commission(String month_commission) {
        this.month_commission = month_commission;
    }

    public void setToday_commission(String today_commission) {
        this.today_commission = today_commission;
    }

    public void setValid_balance(String valid_balance) {
        this.valid_balance = valid_balance;
    }

    public void setToday_finished_order_total(String today_finished_order_total) {
        this.today_finished_order_total = today_finished_order_total;
    }

    public void setCrowd_invite_content(String crowd_invite_content) {
        this.crowd_invite_content = crowd_invite_content;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public void setBank_type_title(String bank_type_title) {
        this.bank_type_title = bank_type_title;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    public void setBank_image(String bank_image) {
        this.bank_image = bank_image;
    }

    /**
     * Any int is accepted; no range check is made.
     */
    public void setCrowd_type(int crowd_type) {
        this.crowd_type = crowd_type;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setShow_head_image(String show_head_image) {
        this.show_head_image = show_head_image;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIs_exam_pass(int is_exam_pass) {
        this.is_exam_pass = is_exam_pass;
    }

    public void setRatify_status(int ratify_status) {
        this.ratify_status = ratify_status;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setSex_title(String sex_title) {
        this.sex_title = sex_title;
    }

    public void setYesterday_commission(String yesterday_commission) {
        this.yesterday_commission = yesterday_commission;
    }
}
