/*
 * Holds one page of ConfirmOrderListModel entries with page count and total, in the same shape as
 * CashAccountDataModel but without Serializable.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class ConfirmOrderModel {
    List<ConfirmOrderListModel> list;
    /**
     * pages and total are strings, so "3" must be parsed to 3 before any arithmetic or comparison
     * with a page index.
     */
    String pages;
    String total;

    public List<ConfirmOrderListModel> getList() {
        return list;
    }

    public String getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<ConfirmOrderListModel> list) {
        this.list = list;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
