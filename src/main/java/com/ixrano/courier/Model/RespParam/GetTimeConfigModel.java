package com.ixrano.courier.Model.RespParam;

public class GetTimeConfigModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
