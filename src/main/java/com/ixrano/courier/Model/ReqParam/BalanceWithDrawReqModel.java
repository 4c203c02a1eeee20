/*
 * Bundles an amount, captcha key, captcha content and phone number, all taken as strings in the
 * constructor and held in package-private fields with no accessors.
 */
package com.ixrano.courier.Model.ReqParam;

public class BalanceWithDrawReqModel extends ParamModel {

    public BalanceWithDrawReqModel(String amount, String captcha_key, String captcha_content, String crowd_phone){
        this.amount = amount;
        this.captcha_key = captcha_key;
        this.captcha_content = captcha_content;
        this.crowd_phone= crowd_phone;

    }

    String amount;
    String captcha_key;
    String captcha_content;
    String crowd_phone;

}
