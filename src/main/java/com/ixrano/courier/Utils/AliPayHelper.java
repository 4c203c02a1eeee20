/*
 * Runs an Alipay SDK payment on a background thread and hands the raw result to a Handler, which
 * checks the result's signature and then reacts to its status code. On status 9000 with a callback
 * set, it waits 1.5 seconds and asks the backend, through the encrypted pay.get request, whether
 * the order is paid. The answer comes back through success or fail, which report 1 or 2 to
 * payCallback. pay2 must be called first, because it sets payCallback and orderNo, which the
 * handler and the query read later.
 */
package com.ixrano.courier.Utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.IIPayResult;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.PayGetReqModel;
import com.ixrano.courier.Model.RespParam.PayResult;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.alipay.SignVerifier;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.security.SignatureException;

public class AliPayHelper implements IHttpCallBack {
    public IIPayResult payCallback;
    String orderNo;

    /**
     * Built with no Looper argument, so messages run on the thread that created this helper.
     * pay2's worker thread posts what=1 here, so the toasts and the follow-up query run on that
     * thread.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);

                    /**
                     * 同步返回需要验证的信息
                     */
                    String resultInfo = payResult.getResult();


                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.isEmpty(resultInfo)) {
                        return;
                    }
                    // The split below expects resultInfo to contain both "&sign_type" and "sign=".
                    // For a=1&sign_type="RSA"&sign="xyz", the signed content is a=1 and the
                    // signature, once quotes are stripped, is xyz.
                    boolean rsaSign = false;
                    //验证签名
                    String content = resultInfo.substring(0,resultInfo.indexOf("&sign_type"));
                    String sign = resultInfo.substring(resultInfo.indexOf("sign=")+5,resultInfo.length());
                    try {
                        rsaSign = SignVerifier.verify(content, sign.replace("\"",""), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB");

                        // An unverified result or a SignatureException ends handling silently,
                        // with no toast and no callback.
                        if (!rsaSign) {
                            return;
                        }
                    } catch (SignatureException e) {
                        e.printStackTrace();
                        return;
                    }



                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "4000")) {
                        // "4000"系统繁忙，请继续等待
                        ToastUtils.showLongToast("系统繁忙，请稍后再试");

                    } else if (TextUtils.equals(resultStatus, "9000") && payCallback != null) {
                        // 支付成功后调后台接口查询是否支付成功
                        queryPayResult();
                    } else {
                        // Reached by any status other than 4000, and by a 9000 when payCallback is
                        // null. Only 8000 gets the pending message; every other status shows the
                        // failure text.
                        ToastUtils.showLongToast(TextUtils.equals(resultStatus, "8000") ? "支付结果确认中" : "支付失败");
                    }

                    break;
            }
        };
    };

    /**
     * Runs on the handler's thread after 1500 ms, using the orderNo stored by pay2, and passes
     * this helper as the IHttpCallBack for the pay.get request.
     */
    private void queryPayResult() {
        payHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PayGetReqModel reqModel=new PayGetReqModel(orderNo);
                ApiClient.getInstance().postEncrypted(new ApiCallback(AliPayHelper.this, "pay.get"), reqModel, "pay.get");
            }
        },1500);
    }

    public void pay2(IIPayResult callback, final BaseActivity activity, final String payInfo,final String myOrderNo) {
        payCallback = callback;
        orderNo = myOrderNo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo);
                Log.i("payInfo",payInfo);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void fail(CSModel model, String reqInterface) {
        if (payCallback != null){
            payCallback.payResult(2);
        }
    }

    @Override
    public void success(CSModel model, String reqInterface) {
        if (payCallback != null) {
            payCallback.payResult(1);
        }
    }
}
