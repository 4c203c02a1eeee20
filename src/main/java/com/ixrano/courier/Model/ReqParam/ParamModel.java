/*
 * Base for request models: the no-argument constructor fills crowd_id, crowd_session and
 * push_token from PrefsUtils and stamps time. As a result, subclasses that rely on the implicit
 * super() call pick up the current stored session.
 */
package com.ixrano.courier.Model.ReqParam;

import com.ixrano.courier.Utils.PrefsUtils;

import java.io.Serializable;

public class ParamModel implements Serializable {
    private String crowd_id;
    private String crowd_session;
    public String push_token;
    public long time ;


    /**
     * The keys are used exactly as written and must match the keys the values were stored under.
     */
    public ParamModel() {
        crowd_id = PrefsUtils.getString2("UESRID");
        crowd_session = PrefsUtils.getString2("USERSESSION");
        push_token = PrefsUtils.getString2("PushToken");
        time = System.currentTimeMillis();
    }

    /**
     * Takes the id and session directly and leaves push_token null; time is still set to the
     * current epoch milliseconds.
     */
    public ParamModel(String crowd_id, String crowd_session) {
        this.crowd_id = crowd_id;
        this.crowd_session = crowd_session;
        time = System.currentTimeMillis();
    }

    /**
     * getCard_id and setCard_id read and write crowd_id; SecondReqmodel overrides both to use its
     * own card_id field instead.
     */
    public String getCard_id() {
        return crowd_id;
    }

    public String getCrowd_session() {
        return crowd_session;
    }

    public String getPush_token() {
        return push_token;
    }

    public long getTime() {
        return time;
    }

    public void setCard_id(String crowd_id) {
        this.crowd_id = crowd_id;
    }

    public void setCrowd_session(String crowd_session) {
        this.crowd_session = crowd_session;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
