/*
 * Describes one drop-off point of a multi-address order: receiver contact, address, coordinates, a
 * receive password and finish state, all as strings that stay null until set.
 * PreConfirmListResponse keeps these in receiver_addr_list, and since both implement Serializable
 * the entries are serialized along with their parent. ReceiverResp uses the same field names,
 * though neither class converts to the other.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class ReceiverAddrList implements Serializable {


    /**
     * In ReceiverResp's sample an unfinished stop carries the text 0000-00-00 00:00:00 rather than
     * null, so decide completion from is_finished rather than from finish_time.
     */
    String finish_time;
    /**
     * is_finished is a Y/N flag kept as text (N in ReceiverResp's sample); compare it with equals,
     * and expect null when it is unset.
     */
    String is_finished;
    String order_multiple_address_id;
    String receive_password;
    String receiver;
    String receiver_addr;
    /**
     * Latitude and longitude are separate strings; a map point needs both parsed, and parsing
     * fails on null or empty text.
     */
    String receiver_addr_latitude;
    String receiver_addr_longitude;
    String receiver_addr_number;
    String receiver_phone;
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

    /**
     * Getters return the stored references directly; with no setter called, each returns null.
     */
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
    
}
