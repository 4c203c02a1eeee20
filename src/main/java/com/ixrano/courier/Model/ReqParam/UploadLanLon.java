/*
 * Holds a location as doubles, together with the caller's crowd id and session. It mirrors
 * ParamModel's identity fields without extending it: crowd_id and crowd_session come from
 * arguments, push_token comes from PrefsUtils, and no time is recorded.
 */
package com.ixrano.courier.Model.ReqParam;

import com.ixrano.courier.Utils.PrefsUtils;

public  class UploadLanLon {
    private double latitude;
    private double longitude;


    private String crowd_id;
    private String crowd_session;
    /**
     * Public like ParamModel's push_token, so callers can assign it directly as well as through
     * setPush_token.
     */
    public String push_token;

      /**
     * @param latitude     纬度
     * @param longitude    经度
     * @param crowd_id     用户ID
     * @param crowd_session 登录会话
     */

    public UploadLanLon(double latitude, double longitude,
                        String crowd_id, String crowd_session) {

        this.crowd_id = crowd_id;
        this.crowd_session = crowd_session;
        // Reads the same "PushToken" key as ParamModel's no-argument constructor, so both objects
        // carry whatever token is stored under it.
        this.push_token =PrefsUtils.getString2("PushToken") ;

        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCrowd_id() {
        return crowd_id;
    }

    public String getCrowd_session() {
        return crowd_session;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setCrowd_id(String crowd_id) {
        this.crowd_id = crowd_id;
    }

    public void setCrowd_session(String crowd_session) {
        this.crowd_session = crowd_session;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }
}
