package com.ixrano.courier.Model.RespParam;

import com.google.gson.JsonArray;

import java.io.Serializable;

/**
 * Paged order list. Elements of list stay raw JSON for the caller to map. pages and total stay 0
 * until set.
 */
public class OrderListResponse implements Serializable {

    private JsonArray  list;
    private int pages;
    private int total;


    public OrderListResponse() {
    }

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
