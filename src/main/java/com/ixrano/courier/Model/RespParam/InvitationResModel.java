/*
 * Wraps one page of invitation results: a total, a page count and the list of entries, each passed
 * through plain accessors.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class InvitationResModel {

    /**
     * total and pages are text, so page arithmetic needs parsing, and list is null until set.
     */
    String total;
    String pages;
    List<InvitationListResModel> list;

    public List<InvitationListResModel> getList() {
        return list;
    }

    public String getPages() {
        return pages;
    }

    public String getTotal() {
        return total;
    }

    public void setList(List<InvitationListResModel> list) {
        this.list = list;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
