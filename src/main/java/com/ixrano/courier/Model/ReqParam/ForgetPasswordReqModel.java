/*
 * Bundles a phone number, captcha key, captcha content and new password as strings fixed by the
 * constructor, with no accessors to read them back.
 */
package com.ixrano.courier.Model.ReqParam;

public class ForgetPasswordReqModel extends ParamModel {

    public ForgetPasswordReqModel(String crowd_phone, String captcha_key, String captcha_content, String password){

        this.crowd_phone = crowd_phone;
        this.captcha_key = captcha_key;
        this.captcha_content = captcha_content;
        this.password = password;

    }

    String crowd_phone;
    String captcha_key;
    String captcha_content;
    String password;



}
