/*
 * Holds the reply to adding a payment: pay_sn and request are both plain strings, null until set,
 * and the sample shows request as JSON text that the caller must parse itself.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class PayAddResonse implements Serializable{

    /**
     * pay_sn : 201708111511594581
     * request : {"appId":"YOUR_WECHAT_APP_ID","timeStamp":"1502435519","nonceStr":"YOUR_NONCE_STR","package":"Sign=WXPay","signType":"MD5","paySign":"YOUR_PAY_SIGN"}
     */

    private String pay_sn;
    private String request;

    public String getPay_sn() {
        return pay_sn;
    }

    public String getRequest() {
        return request;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public void setRequest(String request) {
        this.request = request;
    }

}
