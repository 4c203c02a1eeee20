package com.ixrano.courier.Model.ReqParam;

/**
 * 抢单（crowd.confirmation_of_orders / crowd.single_confirmation_of_orders）。
 */
public class QianReqModel extends ParamModel {

    String order_id;

    public QianReqModel(String order_id) {
        this.order_id = order_id;
    }
}
