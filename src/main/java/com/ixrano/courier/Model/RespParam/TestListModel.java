package com.ixrano.courier.Model.RespParam;

import java.util.List;

public class TestListModel {
    private List<TestModel> list;

    public List<TestModel> getList() {
        return list;
    }
}
