/*
 * Pairs an order id with complaint text, both fixed by the constructor.
 */
package com.ixrano.courier.Model.ReqParam;

public class ComplainRequest extends ParamModel {
    public ComplainRequest(String order_id,String content){
        this.order_id = order_id;
        this.content = content;
    }

    String order_id;
    String content;


}
