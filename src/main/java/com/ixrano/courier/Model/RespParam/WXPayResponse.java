/*
 * Wraps a payment serial string together with a nested WeiXinResponse. Both are Serializable, so
 * the pair can be written as one object graph.
 */
package com.ixrano.courier.Model.RespParam;

import java.io.Serializable;

public class WXPayResponse implements Serializable {
    private String pay_sn;
    private WeiXinResponse request;

    public String getPay_sn() {
        return pay_sn;
    }

    public WeiXinResponse getRequest() {
        return request;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public void setRequest(WeiXinResponse request) {
        this.request = request;
    }

    /**
     * The nested request is printed through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "WXPayResponse{" +
                "pay_sn='" + pay_sn + '\'' +
                ", request=" + request +
                '}';
    }
}
