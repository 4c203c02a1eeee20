/*
 * Carries a phone number for a captcha request, along with a project id, an optional captcha key
 * and an optional voice flag.
 */
package com.ixrano.courier.Model.ReqParam;

public class CaptchaReqModel {

    private String phone_number;
    private int project_id;
    private String captcha_key;
    /**
     * is_voice_sms has no accessors; only the two-argument constructor sets it, and otherwise it
     * stays null.
     */
    private String is_voice_sms;
    public CaptchaReqModel(String phone_number){
        this.phone_number = phone_number;
        // Both constructors set project_id to 1, so it is 1 unless setProject_id changes it later.
        setProject_id(1);
    }

    public CaptchaReqModel(String phone_number,String is_voice_sms){
        this.phone_number = phone_number;
        this.is_voice_sms = is_voice_sms;
        setProject_id(1);
    }

    public String getCaptcha_key() {
        return captcha_key;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setCaptcha_key(String captcha_key) {
        this.captcha_key = captcha_key;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }
}
