package com.ixrano.courier.Model.RespParam;

public class ImgModel {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
