/*
 * Holds login credentials and device details, all supplied through one constructor and changeable
 * later by setters. It does not extend ParamModel, so no crowd_id, session or time is added, and
 * the caller must pass push_token itself rather than have it read from PrefsUtils.
 */
package com.ixrano.courier.Model.ReqParam;

public class LoginReqModel {
    private String crowd_phone;
    private String password;
    private String push_token;
    private String devices_sn;
    private String mobile_type;
    private String system_version;
    private String login_addr;

    /**
     * Arguments are assigned with no checks, so a null or empty value is stored as given. All
     * seven parameters are Strings, so passing two of them in swapped order still compiles and
     * stores each in the wrong field.
     */
    public LoginReqModel(String crowd_phone, String password, String push_token, String devices_sn, String mobile_type, String system_version, String login_addr) {
        this.crowd_phone = crowd_phone;
        this.password = password;
        this.push_token = push_token;
        this.devices_sn = devices_sn;
        this.mobile_type = mobile_type;
        this.system_version = system_version;
        this.login_addr = login_addr;
    }

    public String getCrowd_phone() {
        return crowd_phone;
    }

    public String getDevices_sn() {
        return devices_sn;
    }

    public String getLogin_addr() {
        return login_addr;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    public String getPassword() {
        return password;
    }

    public String getPush_token() {
        return push_token;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setCrowd_phone(String crowd_phone) {
        this.crowd_phone = crowd_phone;
    }

    public void setDevices_sn(String devices_sn) {
        this.devices_sn = devices_sn;
    }

    public void setLogin_addr(String login_addr) {
        this.login_addr = login_addr;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

}
