package com.alipay.sdk.app;

import android.app.Activity;

// Stand-in for the Alipay SDK's PayTask (billing): answers as if the user cancelled the payment.
public class PayTask {

    /** Set by tests only: the result a completed payment returns; null = the user cancels. */
    public static String paidResult;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        if (paidResult != null) {
            return paidResult;
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
