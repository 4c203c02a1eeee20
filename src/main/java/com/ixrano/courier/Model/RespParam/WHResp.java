/*
 * Top of a three-level result: a page count and a total, plus a list of WHSubResp entries that
 * each hold their own list of WHSub2Resp rows.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class WHResp {
    private List<WHSubResp> list;
    private int pages;
    private int total;

    public List<WHSubResp> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<WHSubResp> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
