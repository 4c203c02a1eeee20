/*
 * Describes one order in a list, covering ids, status and payment codes with titles, amount,
 * weight, distance, item type, pickup time settings, and sender and receiver contact and location.
 * Every scalar value is a String kept exactly as set, with no parsing, formatting or validation.
 * Besides the single receiver fields, an order can carry a list of ReceiverAddrList entries.
 * ConfirmOrderModel holds a page of these objects.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class ConfirmOrderListModel {
    /**
     * Times are strings, so sorting by create_time compares text rather than instants unless a
     * caller parses it first.
     */
    String create_time;
    /**
     * distance, order_amount and weight are strings, so sums or comparisons need parsing first,
     * because as text "10" sorts before "9".
     */
    String distance;
    /**
     * This flag is a string, not a boolean, and nothing here ties it to receiver_addr_list, so
     * callers decide whether to read the list or the single receiver fields.
     */
    String is_multiple_address;
    /**
     * Each code field here has a matching _title field, and the two are set independently and
     * never checked against each other.
     */
    String items_type;
    String items_type_title;
    String order_amount;
    /**
     * order_id and order_sn are two separate string identifiers, and neither is derived from the
     * other here.
     */
    String order_id;
    String order_sn;
    /**
     * order_status and pay_status are kept as separate codes, and this class never combines or
     * cross-checks them.
     */
    String order_status;
    String order_status_title;
    String order_title;
    String pay_status;
    String pay_status_title;
    String receiver;
    String receiver_addr;
    /**
     * Coordinates are strings, so building a map point means parsing both latitude and longitude,
     * and Double.parseDouble throws on null or blank input.
     */
    String receiver_addr_latitude;
    /**
     * The list is null until set and is stored and returned by reference, not copied.
     */
    List<ReceiverAddrList> receiver_addr_list;
    String receiver_addr_longitude;
    String receiver_addr_number;
    String receiver_phone;
    String sender;
    String sender_addr;
    /**
     * Sender coordinates follow the same string form as the receiver ones and are just as
     * unparsed.
     */
    String sender_addr_latitude;
    String sender_addr_longitude;
    String sender_addr_number;
    String sender_phone;
    /**
     * The pickup time and its type are separate strings, and this class does not require a time to
     * be present for any type.
     */
    String take_items_time;
    String take_items_time_type;
    String take_items_time_type_title;
    String weight;

    public String getCreate_time() {
        return create_time;
    }

    public String getDistance() {
        return distance;
    }

    public String getIs_multiple_address() {
        return is_multiple_address;
    }

    public String getItems_type() {
        return items_type;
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

    /**
     * Returns the held list itself, so edits made through it change this object.
     */
    public List<ReceiverAddrList> getReceiver_addr_list() {
        return receiver_addr_list;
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

    public void setItems_type(String items_type) {
        this.items_type = items_type;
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

    /**
     * Keeps the caller's list reference, so later changes to that list also show up here.
     */
    public void setReceiver_addr_list(List<ReceiverAddrList> receiver_addr_list) {
        this.receiver_addr_list = receiver_addr_list;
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
}
