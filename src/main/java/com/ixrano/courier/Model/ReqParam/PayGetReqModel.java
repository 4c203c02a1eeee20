/*
 * Pairs a pay_sn value with the ParamModel session fields captured when the object is built.
 */
package com.ixrano.courier.Model.ReqParam;

public class PayGetReqModel extends ParamModel {
    private String pay_sn;

    public PayGetReqModel(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }
}
