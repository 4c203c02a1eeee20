/*
 * Holds receiver details for an order and, per the class comment, also one address of a
 * multi-receiver order: coordinates, address, house number, name and phone, plus the multi-address
 * id, receive password, finish time and finished flag. Every value is a string and null until set.
 * The field names match ReceiverAddrList, so an entry with those keys fits either class. toString
 * joins all ten fields for logging.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

/**
 * 收件人信息  也用于多收集单
 */
public class ReceiverResp implements Serializable {
    // 收件经纬度  （收件人地图标记点）
    private String receiver_addr_latitude;
    /**
     * Latitude and longitude are held apart as text; a marker needs both parsed, and
     * Double.parseDouble throws on null or empty input, so check both before use.
     */
    private String receiver_addr_longitude;

    // 收件地址
    private String receiver_addr;
    // 收件地址门牌号
    private String receiver_addr_number;
    // 收件人
    private String receiver;
    // 收件手机号
    private String receiver_phone;

/*
*
                "receiver_addr_number" : "02",
                "order_multiple_address_id" : "14",
                "finish_time" : "0000-00-00 00:00:00",
                "is_finished" : "N"
*
* */
    private String order_multiple_address_id;
    /**
     * order_multiple_address_id identifies the address entry (14 in the sample above) and is a
     * string, so compare it with equals.
     */
    private String receive_password;
    /**
     * The sample shows an unfinished address with finish_time 0000-00-00 00:00:00, which is text
     * rather than a real date, so decide completion from is_finished (N in the sample).
     */
    private String finish_time;
    private String is_finished;

    public String getFinish_time() {
        return finish_time;
    }

    public String getIs_finished() {
        return is_finished;
    }

    public String getOrder_multiple_address_id() {
        return order_multiple_address_id;
    }

    public String getReceive_password() {
        return receive_password;
    }

    public String getReceiver_addr_latitude() {
        return receiver_addr_latitude;
    }

    public String getReceiver_addr_longitude() {
        return receiver_addr_longitude;
    }

    public String getReceiver_addr() {
        return receiver_addr;
    }

    public String getReceiver_addr_number() {
        return receiver_addr_number;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public void setIs_finished(String is_finished) {
        this.is_finished = is_finished;
    }

    public void setOrder_multiple_address_id(String order_multiple_address_id) {
        this.order_multiple_address_id = order_multiple_address_id;
    }

    public void setReceive_password(String receive_password) {
        this.receive_password = receive_password;
    }

    public void setReceiver_addr_latitude(String receiver_addr_latitude) {
        this.receiver_addr_latitude = receiver_addr_latitude;
    }

    public void setReceiver_addr_longitude(String receiver_addr_longitude) {
        this.receiver_addr_longitude = receiver_addr_longitude;
    }

    public void setReceiver_addr(String receiver_addr) {
        this.receiver_addr = receiver_addr;
    }

    public void setReceiver_addr_number(String receiver_addr_number) {
        this.receiver_addr_number = receiver_addr_number;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, each wrapped in single quotes; a null field
        // prints as 'null', so it cannot be told apart from the literal string null.
        return "ReceiverResp{" +
                "receiver_addr_latitude='" + receiver_addr_latitude + '\'' +
                ", receiver_addr_longitude='" + receiver_addr_longitude + '\'' +
                ", receiver_addr='" + receiver_addr + '\'' +
                ", receiver_addr_number='" + receiver_addr_number + '\'' +
                ", receiver='" + receiver + '\'' +
                ", receiver_phone='" + receiver_phone + '\'' +
                ", order_multiple_address_id='" + order_multiple_address_id + '\'' +
                ", receive_password='" + receive_password + '\'' +
                ", finish_time='" + finish_time + '\'' +
                ", is_finished='" + is_finished + '\'' +
                '}';
    }
}
