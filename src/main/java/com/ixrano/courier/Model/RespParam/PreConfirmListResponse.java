/*
 * Carries one order in a pre-confirm list: sender and receiver contacts, coordinates, status codes
 * with their display titles, pickup time and weight, plus a list of ReceiverAddrList entries for
 * extra drop-off points. Every scalar value is a string and nothing is parsed or checked, so each
 * stays null until a setter or a mapper fills it. The fields have no access modifier, so any class
 * in this package can read and write them without the setters. Both this class and
 * ReceiverAddrList implement Serializable, so an instance and its nested address list can be
 * written together by Java serialization.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;
import java.util.List;

/**
 * Field names mirror the snake_case keys in the sample below; under field-name mapping such as
 * Gson's default, renaming a field leaves it null after parsing.
 */
public class PreConfirmListResponse implements Serializable {

    /**
     * create_time : 2017-08-16 21:55:49
     * distance :
     * is_multiple_address : Y
     * items_type_title : 图书资料
     * order_amount : 126.00
     * order_id : 6
     * order_sn : 201708162155477588
     * order_status : WAI
     * order_status_title : 待接单
     * pay_status : 10
     * pay_status_title : 未付款
     * take_items_time : 22:00
     * take_items_time_type : 2
     * take_items_time_type_title : 下班时间24小时内
     * weight : 0.00
     */

    String create_time;
    /**
     * The sample shows distance as an empty string, so code that turns it into a number must
     * handle empty text as well as null.
     */
    String distance;
    String is_multiple_address;
    String items_type_title;
    /**
     * Money stays a decimal string such as 126.00; converting through BigDecimal rather than
     * double keeps the cents exact.
     */
    String order_amount;
    /**
     * order_id is the short key (6 in the sample) and order_sn the long serial; both are strings,
     * so compare them with equals, not ==.
     */
    String order_id;
    String order_sn;
    /**
     * Each status arrives as a code and a separate title, e.g. WAI with its waiting-for-pickup
     * title; the two are set independently and nothing here keeps them consistent.
     */
    String order_status;
    String order_status_title;
    String order_title;
    /**
     * pay_status is a numeric code held as text (10 in the sample), with its display text in
     * pay_status_title; Integer.parseInt throws on null, so check first.
     */
    String pay_status;
    String pay_status_title;
    String receiver;
    String receiver_addr;
    /**
     * Coordinates are strings; Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on empty text, so a map point needs both values guarded.
     */
    String receiver_addr_latitude;
    String receiver_addr_longitude;
    String receiver_addr_number;
    String receiver_phone;
    String sender;
    String sender_addr;
    String sender_addr_latitude;
    String sender_addr_longitude;
    String sender_addr_number;
    String sender_phone;
    /**
     * take_items_time holds only hour and minute (22:00 in the sample); its meaning depends on
     * take_items_time_type, 2 in the sample with a title describing a 24-hour window, so read the
     * three fields together.
     */
    String take_items_time;
    String take_items_time_type;
    String take_items_time_type_title;
    /**
     * Weight is a decimal string, 0.00 in the sample, so a zero weight is present text rather than
     * null.
     */
    String weight;
    /**
     * The sample pairs multi-address orders with is_multiple_address Y; this list is null until
     * set, and nothing here ties its size to that flag.
     */
    List<ReceiverAddrList> receiver_addr_list;

    public String getCreate_time() {
        return create_time;
    }

    public String getDistance() {
        return distance;
    }

    public String getIs_multiple_address() {
        return is_multiple_address;
    }

    public String getItems_type_title() {
        return items_type_title;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_status_title() {
        return order_status_title;
    }

    public String getOrder_title() {
        return order_title;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getPay_status_title() {
        return pay_status_title;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiver_addr() {
        return receiver_addr;
    }

    public String getReceiver_addr_latitude() {
        return receiver_addr_latitude;
    }

    public String getReceiver_addr_longitude() {
        return receiver_addr_longitude;
    }

    public String getReceiver_addr_number() {
        return receiver_addr_number;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getSender() {
        return sender;
    }

    public String getSender_addr() {
        return sender_addr;
    }

    public String getSender_addr_latitude() {
        return sender_addr_latitude;
    }

    public String getSender_addr_longitude() {
        return sender_addr_longitude;
    }

    public String getSender_addr_number() {
        return sender_addr_number;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public String getTake_items_time() {
        return take_items_time;
    }

    public String getTake_items_time_type() {
        return take_items_time_type;
    }

    public String getTake_items_time_type_title() {
        return take_items_time_type_title;
    }

    public String getWeight() {
        return weight;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIs_multiple_address(String is_multiple_address) {
        this.is_multiple_address = is_multiple_address;
    }

    public void setItems_type_title(String items_type_title) {
        this.items_type_title = items_type_title;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_status_title(String order_status_title) {
        this.order_status_title = order_status_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_status_title(String pay_status_title) {
        this.pay_status_title = pay_status_title;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiver_addr(String receiver_addr) {
        this.receiver_addr = receiver_addr;
    }

    public void setReceiver_addr_latitude(String receiver_addr_latitude) {
        this.receiver_addr_latitude = receiver_addr_latitude;
    }

    public void setReceiver_addr_longitude(String receiver_addr_longitude) {
        this.receiver_addr_longitude = receiver_addr_longitude;
    }

    public void setReceiver_addr_number(String receiver_addr_number) {
        this.receiver_addr_number = receiver_addr_number;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSender_addr(String sender_addr) {
        this.sender_addr = sender_addr;
    }

    public void setSender_addr_latitude(String sender_addr_latitude) {
        this.sender_addr_latitude = sender_addr_latitude;
    }

    public void setSender_addr_longitude(String sender_addr_longitude) {
        this.sender_addr_longitude = sender_addr_longitude;
    }

    public void setSender_addr_number(String sender_addr_number) {
        this.sender_addr_number = sender_addr_number;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public void setTake_items_time(String take_items_time) {
        this.take_items_time = take_items_time;
    }

    public void setTake_items_time_type(String take_items_time_type) {
        this.take_items_time_type = take_items_time_type;
    }

    public void setTake_items_time_type_title(String take_items_time_type_title) {
        this.take_items_time_type_title = take_items_time_type_title;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<ReceiverAddrList> getReceiver_addr_list() {
        return receiver_addr_list;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also show here.
     */
    public void setReceiver_addr_list(List<ReceiverAddrList> receiver_addr_list) {
        this.receiver_addr_list = receiver_addr_list;
    }
}
