/*
 * Holds a page number plus either an order status type or a date range with a time flag.
 */
package com.ixrano.courier.Model.ReqParam;

public class ConfirmOrderListReqModel extends ParamModel {
    String page_no;

    /**
     * Each constructor sets only its own arguments and the rest stay null; for example, this
     * one-argument form leaves all four other fields null.
     */
    public ConfirmOrderListReqModel(String page_no){
        this.page_no = page_no;
    }

    public ConfirmOrderListReqModel(String page_no,String order_status_type){
        this.page_no = page_no;
        this.order_status_type = order_status_type;
    }

    public ConfirmOrderListReqModel(String page_no,String start_date,String end_date,String time_flag){
        this.page_no = page_no;
        this.start_date = start_date;
        this.end_date = end_date;
        this.time_flag = time_flag;
    }

    private String order_status_type;

    String start_date;
    String end_date;
    String time_flag;
}
