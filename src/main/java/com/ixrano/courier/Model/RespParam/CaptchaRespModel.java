/*
 * Carries a captcha key that has to be supplied when the object is built, since the only
 * constructor takes it; the setter can replace it later.
 */
package com.ixrano.courier.Model.RespParam;

public class CaptchaRespModel {
    private String captcha_key;

    public CaptchaRespModel(String captcha_key) {
        this.captcha_key = captcha_key;
    }

    public String getCaptcha_key() {
        return captcha_key;
    }

    public void setCaptcha_key(String captcha_key) {
        this.captcha_key = captcha_key;
    }
}
