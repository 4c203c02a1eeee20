package com.ixrano.courier.Model.RespParam;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Paged order list. Elements of list stay raw JSON for the caller to map. pages and total stay 0
 * until set. JsonArray is not Serializable, so list is written as its JSON text.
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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(list == null ? null : list.toString());
        out.writeInt(pages);
        out.writeInt(total);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String json = (String) in.readObject();
        list = json == null ? null : new JsonParser().parse(json).getAsJsonArray();
        pages = in.readInt();
        total = in.readInt();
    }
}
