/*
 * Wraps a list of BDHistoryResp entries; the field stays null until setList runs.
 */
package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class BDHistoryList {
    private List<BDHistoryResp> list;

    public List<BDHistoryResp> getList() {
        return list;
    }

    public void setList(List<BDHistoryResp> list) {
        this.list = list;
    }
}
