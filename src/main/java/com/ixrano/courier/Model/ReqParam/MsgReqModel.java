/*
 * Holds a message, a finish time, an all-finished flag and the id of one address within a
 * multi-address order, each filled through a setter. No constructor is declared, so each field
 * starts null or 0, and no ParamModel session fields are attached.
 */
package com.ixrano.courier.Model.ReqParam;

public class MsgReqModel {
    private String finish_time;

    //是否全部完成
    private int  is_all_finished;
    private String msg;
    private String order_multiple_address_id;

    public String getFinish_time() {
        return finish_time;
    }

    public int getIs_all_finished() {
        return is_all_finished;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_multiple_address_id() {
        return order_multiple_address_id;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public void setIs_all_finished(int is_all_finished) {
        this.is_all_finished = is_all_finished;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder_multiple_address_id(String order_multiple_address_id) {
        this.order_multiple_address_id = order_multiple_address_id;
    }
}
