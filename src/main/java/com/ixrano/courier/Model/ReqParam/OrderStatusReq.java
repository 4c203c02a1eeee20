/*
 * Pairs one order id with the ParamModel session fields taken at construction.
 */
package com.ixrano.courier.Model.ReqParam;

public class OrderStatusReq extends ParamModel{

    String order_id;

    public OrderStatusReq(String order_id) {
        this.order_id = order_id;
    }


}
