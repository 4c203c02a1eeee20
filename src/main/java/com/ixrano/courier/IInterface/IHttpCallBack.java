package com.ixrano.courier.IInterface;

import com.ixrano.courier.Model.CSModel;

/**
 * Both outcomes receive the model and the request's tag.
 */
public interface IHttpCallBack {

    void success(CSModel model, String tag);

    void fail(CSModel model, String tag);
}
