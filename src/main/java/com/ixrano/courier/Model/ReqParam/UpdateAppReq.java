package com.ixrano.courier.Model.ReqParam;

/**
 * version.get：app_id 为应用编号（"22"），app_version 为当前版本名。
 */
public class UpdateAppReq extends ParamModel {

    String app_id;
    String app_version;

    public UpdateAppReq(String app_id, String app_version) {
        this.app_id = app_id;
        this.app_version = app_version;
    }
}
