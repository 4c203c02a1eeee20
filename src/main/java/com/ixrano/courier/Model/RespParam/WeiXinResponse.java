/*
 * Holds eight string values, among them an app id, a prepay id, a nonce, a timestamp and a
 * signature, each with a getter and setter, and prints them all in toString. Nothing is derived or
 * checked here: values pass through exactly as set, and any field never set stays null.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class WeiXinResponse implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The timestamp is kept as a string, so no time conversion or range check is applied.
     */
    private String timestamp;
    private String packagevalue;
    /**
     * sign is stored as given; changing any other field after it is set does not recompute it.
     */
    private String sign;
    private String extData;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getSign() {
        return sign;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setPackagevalue(String packagevalue) {
        this.packagevalue = packagevalue;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    /**
     * The output includes every field, sign among them, each wrapped in single quotes. An unset
     * field therefore appears as 'null' inside the quotes, for example appid='null'.
     */
    @Override
    public String toString() {
        return "WeiXinResponse{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packagevalue='" + packagevalue + '\'' +
                ", sign='" + sign + '\'' +
                ", extData='" + extData + '\'' +
                '}';
    }
}
