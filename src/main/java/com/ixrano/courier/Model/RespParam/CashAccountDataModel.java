/*
 * Holds one page of CashAccountListModel entries together with a page count and a total, and
 * implements Serializable like its elements.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;
import java.util.List;

public class CashAccountDataModel implements Serializable {
    List<CashAccountListModel> list;
    /**
     * pages and total are strings, so a caller must parse them, for example "3" to 3, before
     * comparing with a page index.
     */
    String pages;
    String total;

    public List<CashAccountListModel> getList() {
        return list;
    }

    public String getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<CashAccountListModel> list) {
        this.list = list;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
