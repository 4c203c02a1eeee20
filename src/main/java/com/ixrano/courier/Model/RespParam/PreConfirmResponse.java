/*
 * Wraps one page of pre-confirm orders: list holds PreConfirmListResponse entries, while pages and
 * total stay strings (1 and 1 in the sample), so callers must parse them before doing arithmetic.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;
import java.util.List;

public class PreConfirmResponse implements Serializable {
    /**
     * pages : 1
     * total : 1
     */

    String pages;
    String total;

    List<PreConfirmListResponse> list;

    public List<PreConfirmListResponse> getList() {
        return list;
    }

    public String getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<PreConfirmListResponse> list) {
        this.list = list;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
