/*
 * Holds one server response envelope: a success flag, a numeric error code, a message, a Gson
 * JsonObject payload and an AccessRespModel, each read and written through plain getters and
 * setters with no checks.
 */
package com.ixrano.courier.Model;

import com.google.gson.JsonObject;
import com.ixrano.courier.Model.RespParam.AccessRespModel;

public class CSModel {
    private boolean success;
    private int errcode;
    private String message;
    /**
     * data stays an untyped JsonObject, so callers pick out its members themselves; it is null
     * until set.
     */
    private JsonObject data;
    private AccessRespModel access;

    public AccessRespModel getAccess() {
        return access;
    }
    public JsonObject getData() {
        return data;
    }
    public int getErrcode() {
        return errcode;
    }
    public String getMessage() {
        return message;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setAccess(AccessRespModel access) {
        this.access = access;
    }
    public void setData(JsonObject data) {
        this.data = data;
    }
    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "{" +
                "success=" + success +
                ", errcode=" + errcode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
