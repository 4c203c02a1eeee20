/*
 * Innermost row of the WHResp structure: four strings for a date, an online time, a finished total
 * and an order status, each with a plain getter and setter.
 */
package com.ixrano.courier.Model.RespParam;

public class WHSub2Resp {

    /**
     * All values stay text and are null until set, with no parsing or validation here.
     */
    private String online_time;
    private String finish_total;
    private String date;
    private String order_status;

    public String getDate() {
        return date;
    }

    public String getFinish_total() {
        return finish_total;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFinish_total(String finish_total) {
        this.finish_total = finish_total;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
