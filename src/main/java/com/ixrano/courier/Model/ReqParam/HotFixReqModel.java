/*
 * Holds an integer version code and its name, both set only through setters. It does not extend
 * ParamModel, so no session fields or timestamp are attached.
 */
package com.ixrano.courier.Model.ReqParam;

public class HotFixReqModel {
    private int  version_code;
    private String version_code_name;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_code_name() {
        return version_code_name;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_code_name(String version_code_name) {
        this.version_code_name = version_code_name;
    }
}
