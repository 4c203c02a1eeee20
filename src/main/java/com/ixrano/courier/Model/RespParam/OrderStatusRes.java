package com.ixrano.courier.Model.RespParam;

public class OrderStatusRes {
    private int is_cancel_and_close;
    private String msg;

    public int getIs_cancel_and_close() {
        return is_cancel_and_close;
    }

    public String getMsg() {
        return msg;
    }
}
