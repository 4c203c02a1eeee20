package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class RemarkTypeResponse implements Serializable {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
