/*
 * Holds one city's name, image URL and open city id as plain strings with getters and setters and
 * no checks. It implements Serializable, so an instance can be written out and read back with Java
 * serialization as long as every field is a String.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class CItyResponse implements Serializable {
    private String city_name;//城市名称
    private String image_url;
    private String open_city_id;


    public String getCity_name() {
        return city_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getOpen_city_id() {
        return open_city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setOpen_city_id(String open_city_id) {
        this.open_city_id = open_city_id;
    }
}
