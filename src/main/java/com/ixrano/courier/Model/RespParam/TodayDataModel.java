/*
 * Holds one daily summary record as sixteen string fields, each with a plain getter and setter,
 * covering commission amounts, order counts, a date, an open flag and profile details. Every
 * value, counts and amounts included, is kept as text, so callers parse numbers themselves and
 * must expect null for any field never set. Extending the data binding observable base lets a
 * layout bind to it, and Serializable lets an instance be written with Java serialization.
 */
package com.ixrano.courier.Model.RespParam;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * The setters below only assign the field and raise no property change, so a layout bound to this
 * object shows a new value only when the binding is re-evaluated or the object is bound again.
 */
public class TodayDataModel extends BaseObservable implements Serializable {

    /**
     * Fields have package access, so code in this package can read or write them directly without
     * going through the accessors. Their snake_case names match the spelling the getters and
     * setters use.
     */
    String commission_total;
    String crowd_name;
    String today_commission;
    String pre_confirm_order_count;
    String is_open;
    String date;
    String income;
    String overflow_title;
    String finished_order;
    String today_finished_order_total;
    /**
     * order_total_count, finished_order and today_finished_order_total are separate strings, and
     * nothing here keeps them consistent with one another.
     */
    String order_total_count;
    String yesterday_commission;
    String crowd_id;
    String month_commission;
    String head_image;
    String crowd_phone;

    public String getCommission_total() {
        return commission_total;
    }

    public String getCrowd_id() {
        return crowd_id;
    }

    public String getCrowd_name() {
        return crowd_name;
    }

    public String getCrowd_phone() {
        return crowd_phone;
    }

    public String getDate() {
        return date;
    }

    public String getFinished_order() {
        return finished_order;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getIncome() {
        return income;
    }

    /**
     * is_open is text, not a boolean, and no conversion happens here, so each caller decides which
     * string means open.
     */
    public String getIs_open() {
        return is_open;
    }

    public String getMonth_commission() {
        return month_commission;
    }

    public String getOrder_total_count() {
        return order_total_count;
    }

    public String getOverflow_title() {
        return overflow_title;
    }

    public String getPre_confirm_order_count() {
        return pre_confirm_order_count;
    }

    public String getToday_commission() {
        return today_commission;
    }

    public String getToday_finished_order_total() {
        return today_finished_order_total;
    }

    public String getYesterday_commission() {
        return yesterday_commission;
    }

    public void setCommission_total(String commission_total) {
        this.commission_total = commission_total;
    }

    public void setCrowd_id(String crowd_id) {
        this.crowd_id = crowd_id;
    }

    public void setCrowd_name(String crowd_name) {
        this.crowd_name = crowd_name;
    }

    public void setCrowd_phone(String crowd_phone) {
        this.crowd_phone = crowd_phone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFinished_order(String finished_order) {
        this.finished_order = finished_order;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public void setMonth_commission(String month_commission) {
        this.month_commission = month_commission;
    }

    public void setOrder_total_count(String order_total_count) {
        this.order_total_count = order_total_count;
    }

    public void setOverflow_title(String overflow_title) {
        this.overflow_title = overflow_title;
    }

    public void setPre_confirm_order_count(String pre_confirm_order_count) {
        this.pre_confirm_order_count = pre_confirm_order_count;
    }

    public void setToday_commission(String today_commission) {
        this.today_commission = today_commission;
    }

    public void setToday_finished_order_total(String today_finished_order_total) {
        this.today_finished_order_total = today_finished_order_total;
    }

    public void setYesterday_commission(String yesterday_commission) {
        this.yesterday_commission = yesterday_commission;
    }
}
