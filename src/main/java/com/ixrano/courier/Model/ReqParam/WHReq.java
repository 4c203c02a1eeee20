/*
 * Pairs an integer page number and a search string with the ParamModel session fields that the
 * implicit super() call fills at construction.
 */
package com.ixrano.courier.Model.ReqParam;

public class WHReq extends ParamModel{

 private   int  page_no;

 private String  search;

    public WHReq(int page_no, String search) {
        this.page_no = page_no;
        this.search = search;
    }

    public int getPage_no() {
        return page_no;
    }

    public String getSearch() {
        return search;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
