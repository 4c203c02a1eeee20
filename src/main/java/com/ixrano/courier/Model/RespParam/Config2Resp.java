package com.ixrano.courier.Model.RespParam;

public class Config2Resp {
    private String config_key;
    private String config_value;

    public String getConfig_key() {
        return config_key;
    }

    public String getConfig_value() {
        return config_value;
    }
}
