package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

// Stand-in for the WeChat OpenSDK's WXAPIFactory (billing): WeChat is not installed unless a test says it pays.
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
            public int getWXAppSupportAPI() {
                // 570425345 = 0x22000001, the first WeChat API level that pays
                return paid ? 570425345 : 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return paid && req.checkArgs();
            }
        };
    }
}
