/*
 * Describes one balance change entry, with amounts, balance, change type and title, ids, related
 * serial, explanation and two times. Every value is a String kept exactly as set; no number or
 * date is parsed or checked here. Instances are the elements of CashAccountDataModel's list, and
 * the class implements Serializable.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class CashAccountListModel implements Serializable {
    /**
     * amount and sign_amount are separate fields, and this class never derives one from the other,
     * so whoever fills the object must set both.
     */
    String amount;
    String balance;
    /**
     * balance_id is a string, so ids must be compared with equals rather than ==.
     */
    String balance_id;
    String balance_type;//资金变动类型
    /**
     * The title is stored apart from balance_type and never looked up from it, so the two can
     * disagree if only one setter is called.
     */
    String balance_type_title;//资金变动类型标题
    /**
     * create_time and show_time are independent strings, and nothing here formats show_time from
     * create_time.
     */
    String create_time;
    String crowd_id;//众包id
    String explain;
    String related_sn;
    String show_time;//显示日期
    String sign_amount;

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalance_id() {
        return balance_id;
    }

    public String getBalance_type() {
        return balance_type;
    }

    public String getBalance_type_title() {
        return balance_type_title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCrowd_id() {
        return crowd_id;
    }

    public String getExplain() {
        return explain;
    }

    public String getRelated_sn() {
        return related_sn;
    }

    public String getShow_time() {
        return show_time;
    }

    public String getSign_amount() {
        return sign_amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalance_id(String balance_id) {
        this.balance_id = balance_id;
    }

    public void setBalance_type(String balance_type) {
        this.balance_type = balance_type;
    }

    public void setBalance_type_title(String balance_type_title) {
        this.balance_type_title = balance_type_title;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCrowd_id(String crowd_id) {
        this.crowd_id = crowd_id;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setRelated_sn(String related_sn) {
        this.related_sn = related_sn;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public void setSign_amount(String sign_amount) {
        this.sign_amount = sign_amount;
    }
}
