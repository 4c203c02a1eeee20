/*
 * Holds the result of a login: a crowd_id, a session value and its expiry. All are Strings passed
 * through plain accessors with no validation.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so its version is derived from the class shape
 * and changes when fields change.
 */
public class LoginRespModel implements Serializable{

    private String crowd_id;
    private String crowd_session;
    private String session_expire_time;

    public String getCrowd_id() {
        return crowd_id;
    }

    public String getCrowd_session() {
        return crowd_session;
    }

    public String getSession_expire_time() {
        return session_expire_time;
    }

    public void setCrowd_id(String crowd_id) {
        this.crowd_id = crowd_id;
    }

    public void setCrowd_session(String crowd_session) {
        this.crowd_session = crowd_session;
    }

    public void setSession_expire_time(String session_expire_time) {
        this.session_expire_time = session_expire_time;
    }
}
