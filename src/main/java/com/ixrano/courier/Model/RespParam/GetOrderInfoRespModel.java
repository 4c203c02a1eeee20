/*
 * Holds one order's details as a serializable bag of values. These cover sender and receiver
 * contacts and coordinates, amounts, status codes with their display titles, timing, crowd data,
 * surcharge flags and two nested lists. Each field is set and read only through its own plain
 * setter and getter, or directly by same-package code for fields with no access modifier. No
 * method checks, converts or links values. Nearly every value, including amounts, coordinates,
 * distance, weight and times, is a String, so callers parse them and must handle null or
 * non-numeric text.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so the JVM derives the version from
 * the class shape. Adding, removing or renaming a field makes earlier serialized copies
 * unreadable. Java serialization also writes receiver_addr_list and remark_type, so their elements
 * must be serializable for it to succeed.
 */
public class GetOrderInfoRespModel implements Serializable {

    /**
     * The is_*_price flags and is_multiple_address, like is_night_price lower down, have package
     * access, so classes in this package can write them without the setters. They are Strings, so
     * any test of a flag compares text rather than a number.
     */
    String is_cross_river_price;
    String is_multiple_address;
    String is_multiple_address_price ;
    String is_add_price;
    String is_overflow_price;
    /**
     * from is a primitive int, so when never set it reads as 0, and that cannot be told apart from
     * an explicit zero.
     */
    private int from;
    @Override
    public String toString() {
        // Concatenates the listed fields, quoting the Strings and leaving the two ints and the
        // list unquoted; a null String or a null list prints as the text null. The list is printed
        // through its own toString. A new field shows up here only if added by hand.
        // cancel_password, member_phone, remark_type, is_night_price and the other price flags are
        // not printed at all.
        return "GetOrderInfoRespModel{" +
                "is_need_cancel=" + is_need_cancel +
                ", order_id='" + order_id + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", order_amount='" + order_amount + '\'' +
                ", order_status='" + order_status + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", items_type='" + items_type + '\'' +
                ", take_items_time_type='" + take_items_time_type + '\'' +
                ", take_items_time='" + take_items_time + '\'' +
                ", send_items_time='" + send_items_time + '\'' +
                ", sender='" + sender + '\'' +
                ", sender_phone='" + sender_phone + '\'' +
                ", sender_addr='" + sender_addr + '\'' +
                ", sender_addr_number='" + sender_addr_number + '\'' +
                ", sender_addr_latitude='" + sender_addr_latitude + '\'' +
                ", sender_addr_longitude='" + sender_addr_longitude + '\'' +
                ", receiver='" + receiver + '\'' +
                ", receiver_phone='" + receiver_phone + '\'' +
                ", receiver_addr='" + receiver_addr + '\'' +
                ", receiver_addr_number='" + receiver_addr_number + '\'' +
                ", receiver_addr_latitude='" + receiver_addr_latitude + '\'' +
                ", receiver_addr_longitude='" + receiver_addr_longitude + '\'' +
                ", distance='" + distance + '\'' +
                ", weight='" + weight + '\'' +
                ", crowd_id='" + crowd_id + '\'' +
                ", crowd_phone='" + crowd_phone + '\'' +
                ", crowd_name='" + crowd_name + '\'' +
                ", is_again_assign='" + is_again_assign + '\'' +
                ", send_time='" + send_time + '\'' +
                ", finish_time='" + finish_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", order_status_title='" + order_status_title + '\'' +
                ", items_type_title='" + items_type_title + '\'' +
                ", take_items_time_type_title='" + take_items_time_type_title + '\'' +
                ", pay_status_title='" + pay_status_title + '\'' +
                ", pickup_image='" + pickup_image + '\'' +
                ", remark='" + remark + '\'' +
                ", send_items_time_desc='" + send_items_time_desc + '\'' +
                ", take_items_time_desc='" + take_items_time_desc + '\'' +
                ", take_items_time_cost='" + take_items_time_cost + '\'' +
                ", send_items_time_cost='" + send_items_time_cost + '\'' +
                ", commission='" + commission + '\'' +
                ", order_title='" + order_title + '\'' +
                ", receiver_addr_list=" + receiver_addr_list +
                ", from=" + from +
                '}';
    }

    /**
     * 是否需要取消订单
     */
    private int is_need_cancel;
    /**
     * order_id and order_sn are two separate identifiers kept side by side; nothing here ties one
     * to the other.
     */
    private String order_id;
    private String order_sn;
    /**
     * order_amount, distance, weight, commission and the two *_time_cost fields are held as text.
     * Any arithmetic on them needs parsing first, which fails on null, empty or non-numeric text.
     */
    private String order_amount;
    /**
     * order_status, pay_status, items_type and take_items_time_type each pair with a *_title field
     * lower down. The two are stored independently, so setting a code does not update its title.
     */
    private String order_status;
    private String pay_status;
    private String items_type;
    private String take_items_time_type;
    private String take_items_time;
    private String send_items_time;
    private String sender;
    private String sender_phone;
    private String sender_addr;
    private String sender_addr_number;
    /**
     * Coordinates are text as well, and converting them is left to the caller. Latitude and
     * longitude are separate fields and must both be set to describe one point.
     */
    private String sender_addr_latitude;
    private String sender_addr_longitude;
    /**
     * The receiver_* fields hold one address set; receiver_addr_list is a separate list and is not
     * kept in step with them.
     */
    private String receiver;
    private String receiver_phone;
    private String receiver_addr;
    private String receiver_addr_number;
    private String receiver_addr_latitude;
    private String receiver_addr_longitude;
    private String distance;
    private String weight;
    /**
     * The three crowd_* fields are set independently; nothing here keeps them consistent with one
     * another.
     */
    private String crowd_id;
    private String crowd_phone;
    private String crowd_name;
    /**
     * member_phone has accessors but does not appear in the toString output.
     */
    private String member_phone;
    /**
     * is_again_assign is a String flag, unlike the int is_need_cancel, so checks on it compare
     * text.
     */
    private String is_again_assign;
    /**
     * Times are stored as received text. No parsing or ordering check ties create_time, send_time
     * and finish_time together.
     */
    private String send_time;
    private String finish_time;
    private String create_time;
    private String order_status_title;
    private String items_type_title;
    private String take_items_time_type_title;
    private String pay_status_title;
    /**
     * pickup_image is kept as plain text; no check is made on its format.
     */
    private String pickup_image;
    private String remark;
    /**
     * The *_desc and *_cost fields accompany take_items_time and send_items_time but are stored
     * independently of them.
     */
    private String send_items_time_desc;
    private String take_items_time_desc;
    private String take_items_time_cost;
    private String send_items_time_cost;
    /**
     * commission and order_title have package access like the price flags, so same-package code
     * can write them without the setters.
     */
    String commission;
    String order_title;

    /**
     * Accessors for order_title, remark_type, the price flags and cancel_password sit among the
     * fields rather than in the main getter block. They behave like every other accessor here,
     * returning the stored value unchanged.
     */
    public String getOrder_title() {
        return order_title;
    }

    /**
     * Both lists are null until set, so callers iterating them need a null check. The setters
     * store the caller's list itself, so later changes to that list show through this object.
     */
    List<ReceiverAddrList> receiver_addr_list;
    List<RemarkTypeResponse> remark_type;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's state.
     */
    public List<RemarkTypeResponse> getRemark_type() {
        return remark_type;
    }

    public void setRemark_type(List<RemarkTypeResponse> remark_type) {
        this.remark_type = remark_type;
    }

    public String getIs_cross_river_price() {
        return is_cross_river_price;
    }

    public String getIs_multiple_address() {
        return is_multiple_address;
    }

    public String getIs_multiple_address_price() {
        return is_multiple_address_price;
    }

    public String getIs_add_price() {
        return is_add_price;
    }

    public String getIs_overflow_price() {
        return is_overflow_price;
    }

    public void setIs_cross_river_price(String is_cross_river_price) {
        this.is_cross_river_price = is_cross_river_price;
    }

    public void setIs_multiple_address(String is_multiple_address) {
        this.is_multiple_address = is_multiple_address;
    }

    public void setIs_multiple_address_price(String is_multiple_address_price) {
        this.is_multiple_address_price = is_multiple_address_price;
    }

    public void setIs_add_price(String is_add_price) {
        this.is_add_price = is_add_price;
    }

    public void setIs_overflow_price(String is_overflow_price) {
        this.is_overflow_price = is_overflow_price;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    /**
     * Returns the value as stored. It is left out of toString, so logging the object does not
     * print it.
     */
    public String getCancel_password() {
        return cancel_password;
    }

    public void setCancel_password(String cancel_password) {
        this.cancel_password = cancel_password;
    }

    /**
     * Declared after its accessors; methods may use a field declared later in the class, so this
     * order has no effect.
     */
    private String cancel_password;

    public String getIs_night_price() {
        return is_night_price;
    }

    public void setIs_night_price(String is_night_price) {
        this.is_night_price = is_night_price;
    }

    /**
     * Package-access String like the other price flags, and not printed by toString.
     */
    String is_night_price ;
    /**
     * is_need_cancel stays 0 until this is called, since it is a primitive int; any int value is
     * accepted.
     */
    public void setIs_need_cancel(int is_need_cancel) {
        this.is_need_cancel = is_need_cancel;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setItems_type(String items_type) {
        this.items_type = items_type;
    }

    public void setTake_items_time_type(String take_items_time_type) {
        this.take_items_time_type = take_items_time_type;
    }

    public void setTake_items_time(String take_items_time) {
        this.take_items_time = take_items_time;
    }

    public void setSend_items_time(String send_items_time) {
        this.send_items_time = send_items_time;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSender_phone(String sender_phone) {
        this.sender_phone = sender_phone;
    }

    public void setSender_addr(String sender_addr) {
        this.sender_addr = sender_addr;
    }

    public void setSender_addr_number(String sender_addr_number) {
        this.sender_addr_number = sender_addr_number;
    }

    public void setSender_addr_latitude(String sender_addr_latitude) {
        this.sender_addr_latitude = sender_addr_latitude;
    }

    public void setSender_addr_longitude(String sender_addr_longitude) {
        this.sender_addr_longitude = sender_addr_longitude;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public void setReceiver_addr(String receiver_addr) {
        this.receiver_addr = receiver_addr;
    }

    public void setReceiver_addr_number(String receiver_addr_number) {
        this.receiver_addr_number = receiver_addr_number;
    }

    public void setReceiver_addr_latitude(String receiver_addr_latitude) {
        this.receiver_addr_latitude = receiver_addr_latitude;
    }

    public void setReceiver_addr_longitude(String receiver_addr_longitude) {
        this.receiver_addr_longitude = receiver_addr_longitude;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public void setIs_again_assign(String is_again_assign) {
        this.is_again_assign = is_again_assign;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOrder_status_title(String order_status_title) {
        this.order_status_title = order_status_title;
    }

    public void setItems_type_title(String items_type_title) {
        this.items_type_title = items_type_title;
    }

    public void setTake_items_time_type_title(String take_items_time_type_title) {
        this.take_items_time_type_title = take_items_time_type_title;
    }

    public void setPay_status_title(String pay_status_title) {
        this.pay_status_title = pay_status_title;
    }

    public void setPickup_image(String pickup_image) {
        this.pickup_image = pickup_image;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSend_items_time_desc(String send_items_time_desc) {
        this.send_items_time_desc = send_items_time_desc;
    }

    public void setTake_items_time_desc(String take_items_time_desc) {
        this.take_items_time_desc = take_items_time_desc;
    }

    public void setTake_items_time_cost(String take_items_time_cost) {
        this.take_items_time_cost = take_items_time_cost;
    }

    public void setSend_items_time_cost(String send_items_time_cost) {
        this.send_items_time_cost = send_items_time_cost;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * Stores the list reference as given, including null.
     */
    public void setReceiver_addr_list(List<ReceiverAddrList> receiver_addr_list) {
        this.receiver_addr_list = receiver_addr_list;
    }

    /**
     * Any int is stored; without a call, from keeps its default of 0.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Returns 0 when the value was never set, because the field is a primitive int.
     */
    public int getIs_need_cancel() {
        return is_need_cancel;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getItems_type() {
        return items_type;
    }

    public String getTake_items_time_type() {
        return take_items_time_type;
    }

    public String getTake_items_time() {
        return take_items_time;
    }

    public String getSend_items_time() {
        return send_items_time;
    }

    public String getSender() {
        return sender;
    }

    public String getSender_phone() {
        return sender_phone;
    }

    public String getSender_addr() {
        return sender_addr;
    }

    public String getSender_addr_number() {
        return sender_addr_number;
    }

    public String getSender_addr_latitude() {
        return sender_addr_latitude;
    }

    public String getSender_addr_longitude() {
        return sender_addr_longitude;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getReceiver_addr() {
        return receiver_addr;
    }

    public String getReceiver_addr_number() {
        return receiver_addr_number;
    }

    public String getReceiver_addr_latitude() {
        return receiver_addr_latitude;
    }

    public String getReceiver_addr_longitude() {
        return receiver_addr_longitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getWeight() {
        return weight;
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

    public String getMember_phone() {
        return member_phone;
    }

    public String getIs_again_assign() {
        return is_again_assign;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_status_title() {
        return order_status_title;
    }

    public String getItems_type_title() {
        return items_type_title;
    }

    public String getTake_items_time_type_title() {
        return take_items_time_type_title;
    }

    public String getPay_status_title() {
        return pay_status_title;
    }

    public String getPickup_image() {
        return pickup_image;
    }

    public String getRemark() {
        return remark;
    }

    public String getSend_items_time_desc() {
        return send_items_time_desc;
    }

    public String getTake_items_time_desc() {
        return take_items_time_desc;
    }

    public String getTake_items_time_cost() {
        return take_items_time_cost;
    }

    public String getSend_items_time_cost() {
        return send_items_time_cost;
    }

    public String getCommission() {
        return commission;
    }

    /**
     * Returns the stored list, possibly null, not a copy.
     */
    public List<ReceiverAddrList> getReceiver_addr_list() {
        return receiver_addr_list;
    }

    public int getFrom() {
        return from;
    }
}
