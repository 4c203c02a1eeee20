/*
 * Wraps a single start time string; no accessors expose it.
 */
package com.ixrano.courier.Model.ReqParam;

public class BalanceGetList extends ParamModel{

    String start_time;
    public BalanceGetList(String start_time){
        this.start_time = start_time;
    }
}
