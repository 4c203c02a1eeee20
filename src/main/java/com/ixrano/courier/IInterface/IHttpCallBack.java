package com.ixrano.courier.IInterface;

import com.ixrano.courier.Model.CSModel;

/**
 * Both outcomes receive the model and the result code string.
 */
public interface IHttpCallBack {

    void success(CSModel model, String result_code);

    void fail(CSModel model, String result_code);
}
