package com.ixrano.courier.Model.RespParam;

public class MessageModel {
    private String create_time;
    private String content;

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
