package com.tencent.mm.opensdk.modelbase;

// Stand-in for the WeChat OpenSDK's BaseReq: a request that checks its own arguments before sending.
public abstract class BaseReq {

    public abstract boolean checkArgs();
}
