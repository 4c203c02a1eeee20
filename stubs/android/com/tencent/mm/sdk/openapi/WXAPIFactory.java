package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

// Stand-in for the legacy WeChat SDK's WXAPIFactory (billing): WeChat is not installed unless a test says it pays.
public class WXAPIFactory {

    /** Set by tests only: true = WeChat is installed and takes the pay request. */
    public static boolean paid;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return paid;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return paid;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return paid;
            }
        };
    }
}
