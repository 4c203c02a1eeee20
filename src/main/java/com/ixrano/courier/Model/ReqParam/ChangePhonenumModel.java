/*
 * Bundles a new phone number, captcha key, captcha content and password, all strings set once in
 * the constructor; there are no accessors.
 */
package com.ixrano.courier.Model.ReqParam;

public class ChangePhonenumModel extends ParamModel {

    public ChangePhonenumModel(String change_phone, String captcha_key, String captcha_content, String password){

        this.change_phone = change_phone;
        this.captcha_key = captcha_key;
        this.captcha_content = captcha_content;
        this.password = password;

    }

    String change_phone;
    String captcha_key;
    String captcha_content;
    String password;
}
