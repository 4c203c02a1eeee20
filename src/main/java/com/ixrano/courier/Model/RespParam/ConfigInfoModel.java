/*
 * Holds a car type and a city id, each beside a title string, as four independent strings.
 */
package com.ixrano.courier.Model.RespParam;

public class ConfigInfoModel {
    /**
     * A value and its title are set separately and never cross-checked, so calling only one of the
     * two setters can leave a mismatched title.
     */
    private String car_type;
    private String car_type_title;
    /**
     * city_id is a plain string here, and this class does not link it to the city_code or
     * open_city_id fields of other classes in this package.
     */
    private String city_id;
    private String city_id_title;

    public String getCar_type() {
        return car_type;
    }

    public String getCar_type_title() {
        return car_type_title;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_id_title() {
        return city_id_title;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCar_type_title(String car_type_title) {
        this.car_type_title = car_type_title;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_id_title(String city_id_title) {
        this.city_id_title = city_id_title;
    }
}
