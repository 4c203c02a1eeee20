/*
 * Wraps one page of search rows as a list of SearchItenResp, with int pages and total that stay 0
 * until set, unlike the string counts in PreConfirmResponse.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class SearchResp {
    private List<SearchItenResp> list;
    private int pages;
    private int total;

    public List<SearchItenResp> getList() {
        return list;
    }


    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<SearchItenResp> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
