package com.ixrano.courier.Model.RespParam;

public class BannerListResponse {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
