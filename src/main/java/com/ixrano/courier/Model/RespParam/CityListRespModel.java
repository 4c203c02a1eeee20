/*
 * Holds a page of cities as a raw Gson JsonArray plus int page and total counts, so each element
 * stays untyped JSON until a caller converts it.
 */
package com.ixrano.courier.Model.RespParam;

import com.google.gson.JsonArray;

import java.io.Serializable;

public class CityListRespModel implements Serializable {
    private JsonArray list;

    /**
     * These counts are ints, unlike the string counts in the paging models, and read 0 when never
     * set.
     */
    private int pages;
    private int total;

    public JsonArray getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setList(JsonArray list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
