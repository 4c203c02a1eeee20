/*
 * Wraps one page of message results: total and pages as text plus the list of MessageModel
 * entries, with plain accessors and no checks.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class MessageResModel {

    String total;
    String pages;
    /**
     * list stays null until setList is called.
     */
    List<MessageModel> list;

    public List<MessageModel> getList() {
        return list;
    }

    public String getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<MessageModel> list) {
        this.list = list;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
