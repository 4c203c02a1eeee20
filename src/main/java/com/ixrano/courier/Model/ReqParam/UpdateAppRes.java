package com.ixrano.courier.Model.ReqParam;

/**
 * version.get 的返回；is_reload "1" 强制更新，"2" 可选更新。
 */
public class UpdateAppRes {
    private String app_version;
    private String is_reload;
    private String description;
    private String file;

    public String getApp_version() {
        return app_version;
    }

    public String getIs_reload() {
        return is_reload;
    }

    public String getDescription() {
        return description;
    }

    public String getFile() {
        return file;
    }
}
