/*
 * Holds three option lists as raw Gson JsonArray values, so their elements stay untyped JSON until
 * a caller converts them.
 */
package com.ixrano.courier.Model.RespParam;

import com.google.gson.JsonArray;

public class ConfigRespModel {
    /**
     * Getters return the stored JsonArray itself, so adding elements through a returned array
     * changes what this model holds.
     */
    private JsonArray bank_type_list;
    private JsonArray car_type_list;
    private  JsonArray city_id_list;

    public JsonArray getBank_type_list() {
        return bank_type_list;
    }

    public JsonArray getCar_type_list() {
        return car_type_list;
    }

    public JsonArray getCity_id_list() {
        return city_id_list;
    }

    public void setBank_type_list(JsonArray bank_type_list) {
        this.bank_type_list = bank_type_list;
    }

    public void setCar_type_list(JsonArray car_type_list) {
        this.car_type_list = car_type_list;
    }

    public void setCity_id_list(JsonArray city_id_list) {
        this.city_id_list = city_id_list;
    }
}
