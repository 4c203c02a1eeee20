package com.tencent.mm.sdk.modelbase;

// Stand-in for the legacy WeChat SDK's BaseReq: the type IWXAPI.sendReq takes.
public abstract class BaseReq {
}
