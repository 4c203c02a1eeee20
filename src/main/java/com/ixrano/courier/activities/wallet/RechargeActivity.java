/*
 * Tops up the account with a preset or typed amount through Alipay or WeChat. init loads the
 * preset amounts from recharge.recharge_list into the grid adapter and wires the two method
 * buttons, which set payType to "2" for Alipay or "3" for WeChat. The submit button resolves the
 * amount and calls goPay, which validates it and posts pay.add under a tag for the chosen method.
 * success routes by tag: a WeChat reply is handed to the WeChat API through clickBtn. An Alipay
 * reply runs PayTask on a background thread, which posts its result to mHandler; the handler
 * checks the signature and shows the status.
 */
package com.ixrano.courier.activities.wallet;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.ReqParam.PayRequest;
import com.ixrano.courier.Model.RespParam.OrderListResponse;
import com.ixrano.courier.Model.RespParam.PayAddResonse;
import com.ixrano.courier.Model.RespParam.RechargeResponse;
import com.ixrano.courier.Model.RespParam.WXPayResponse;
import com.ixrano.courier.Model.RespParam.WeiXinResponse;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.adapter.RechargeAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;
import com.ixrano.courier.Model.RespParam.PayResult;
import com.ixrano.courier.alipay.SignVerifier;

import java.lang.reflect.Type;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements IHttpCallBack {
    /**
     * The message code used between the Alipay pay thread and mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    Button btn_submit;
    ImageView img_select_1, img_select_2;
    RelativeLayout btn_pay_alipay, btn_pay_weixin;
    TextView chongzhi;
    EditText edit_text;
    private GridView gv_recharge;
    private RechargeAdapter adapter;
    private List<RechargeResponse> rechargeResponses;
    /**
     * Reset at the start of every goPay call, so a failed parse never reuses the previous amount.
     */
    private float money = 0;
    /**
     * Set from each pay.add response before the SDK is launched.
     */
    private String pay_sn;
    RechargeResponse resx;
    String payType;//2代表支付宝,3代表微信

    @Override
    protected int setContentView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void init() {
        titleAdapter("补缴充值");
        gv_recharge = (GridView) findViewById(R.id.gv_recharge);
        btn_pay_alipay = (RelativeLayout) findViewById(R.id.btn_pay_alipay);
        btn_pay_weixin = (RelativeLayout) findViewById(R.id.btn_pay_weixin);
        chongzhi = (TextView) findViewById(R.id.chongzhi);
        edit_text = (EditText) findViewById(R.id.edit_text);
        img_select_1 = (ImageView) findViewById(R.id.img_select_1);
        img_select_2 = (ImageView) findViewById(R.id.img_select_2);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        rechargeResponses = new ArrayList<>();
        adapter = new RechargeAdapter(this);
        gv_recharge.setAdapter(adapter);
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "recharge.recharge_list"), new ParamModel(), "recharge.recharge_list");
        btn_pay_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_select_1.setImageResource(R.mipmap.wk_check);
                img_select_2.setImageResource(R.mipmap.wk_checked);
                payType = "2";
            }
        });
        btn_pay_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_select_1.setImageResource(R.mipmap.wk_checked);
                img_select_2.setImageResource(R.mipmap.wk_check);
                payType = "3";
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StringUtils.isBlank(payType)) {
                    ToastUtils.showLongToast("请选择支付方式");
                    return;
                }
                // Requires either a grid selection or typed text before anything else is resolved.
                if (adapter.getSelectedItem() == null && StringUtils.isBlank(edit_text.getText().toString())) {
                    ToastUtils.showLongToast("请选择或输入充值金额");
                    return;
                }
                // Typed text takes priority over the grid. For example, with preset 50 selected
                // and "30" typed, 30 is paid. Touching the field also clears the grid selection.
                if (StringUtils.isBlank(edit_text.getText().toString())) {
                    resx = adapter.getSelectedItem();
                } else {
                    // A typed amount is wrapped in a new RechargeResponse that carries only the
                    // amount; no recharge id is set on it.
                    resx = new RechargeResponse();
                    resx.setAmount(edit_text.getText().toString());
                }
                goPay(payType, resx);
            }
        });
        edit_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (adapter != null) {
                    adapter.clearSelection();
                }
                // Returning false lets the EditText still handle the touch, so focus and the
                // keyboard work as usual.
                return false;
            }
        });

    }

    public void goPay(String type, RechargeResponse rechargeResponse) {
        // An amount that is missing or not numeric throws here and becomes 0. For example, "abc"
        // throws NumberFormatException, money becomes 0, and the amount prompt is shown.
        try {
            money = 0;
            if (rechargeResponse != null) {
                money = Float.parseFloat(rechargeResponse.getAmount());
            }
        } catch (Exception e) {
            money = 0;
        }
        if (money == 0) {
            ToastUtils.showLongToast("请选择充值金额");
            return;
        }
        String userId = PrefsUtils.getString2("UESRID");
        String sessionId = PrefsUtils.getString2("USERSESSION");
        if (StringUtils.isBlank(userId) || StringUtils.isBlank(sessionId)) {
            ToastUtils.showLongToast("请先登录再充值");
            return;
        }
        // The amount is sent as the float's string form, so an amount of "50" goes out as "50.0".
        PayRequest paramModel = new PayRequest("" + money, type, "add_fee", "", rechargeResponse.getRecharge_id());
        // The WeChat app is checked before the request is sent, so no pay order is created when
        // WeChat cannot complete the payment.
        if ("3".equals(type)) {//微信
            IWXAPI api = CSApp.getInstance().getApi();
            if (api == null) {
                Toast.makeText(this, "请清除缓存重新登录", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!api.isWXAppInstalled()) {
                Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!api.isWXAppSupportAPI()) {
                Toast.makeText(this, "当前版本不支持支付功能", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both branches call the same method, "pay.add". Only the callback tag differs, and
            // success uses it to decide which SDK to launch.
            ApiClient.getInstance().postEncrypted(new ApiCallback(this, "pay.add_weixin"), paramModel, "pay.add");
        } else {//支付宝
            ApiClient.getInstance().postEncrypted(new ApiCallback(this, "pay.add_zhifubao"), paramModel, "pay.add");
        }
    }

    /**
     * Copies the prepay fields from the server reply into a PayReq and sends it through the shared
     * IWXAPI. Any exception is logged and shown as a toast instead of being thrown.
     */
    public void clickBtn(WeiXinResponse data) {
        try {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.packageValue = data.getPackagevalue();
            req.sign = data.getSign();
            req.extData = "app data";
            CSApp.getInstance().getApi().sendReq(req);
        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fail(CSModel csModel, String apitag) {

    }

    @Override
    public void success(CSModel csModel, String apitag) {
        if ("pay.add_weixin".equals(apitag)) {
            WXPayResponse wx = JsonUtils.fromJson(csModel.getData().toString(), WXPayResponse.class);
            // The reply is dropped when payType has changed to another method since the request
            // was sent.
            if (wx == null || !"3".equals(payType) || wx.getRequest() == null) {
                return;
            }
            pay_sn = wx.getPay_sn();
            clickBtn(wx.getRequest());
        } else if ("pay.add_zhifubao".equals(apitag)) {
            PayAddResonse pa = JsonUtils.fromJson(csModel.getData().toString(), PayAddResonse.class);
            if (pa == null) {
                return;
            }
            // pay_sn is stored before the checks below, so it is updated even when the SDK is not
            // launched.
            pay_sn = pa.getPay_sn();
            if (pa.getRequest() == null || !"2".equals(payType)) {
                return;
            }
            pay_ali(pa.getRequest());
        } else if ("recharge.recharge_list".equals(apitag)) {
            OrderListResponse orderListResponse = JsonUtils.fromJson(csModel.getData().toString(), OrderListResponse.class);
            // The TypeToken keeps the List<RechargeResponse> element type, which the JSON parser
            // needs in order to build typed items.
            Type type = new TypeToken<List<RechargeResponse>>() {
            }.getType();
            if (orderListResponse.getList() == null) {
                return;
            }
            // The list node is turned back into a string with toString and parsed a second time
            // into typed items.
            List<RechargeResponse> rechargeList = JsonUtils.fromJson(orderListResponse.getList().toString(), type);
            if (rechargeList == null) {
                return;
            }
            // The same list instance is cleared and refilled, so the adapter keeps the reference
            // it was given.
            rechargeResponses.clear();
            rechargeResponses.addAll(rechargeList);
            adapter.setRechargeList(rechargeResponses);
        } else if ("pay.get".equals(apitag)) {
        }
    }

    /**
     * PayTask.pay blocks until the user leaves the Alipay flow, so it runs on a separate thread
     * and passes its result string back through mHandler.
     */
    public void pay_ali(String request) {
        final String orderInfo = request;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                String result = alipay.pay(orderInfo);
                Log.i("payInfo", orderInfo);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs on the
     * main thread, where toasts can be shown.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    PayResult payResult = new PayResult((String) msg.obj);
                    String orderInfo = payResult.getResult();
                    // An empty result means there is no signed payload to check, so a
                    // signature-failure toast is shown and processing stops.
                    if (TextUtils.isEmpty(orderInfo)) {
                        ToastUtils.showLongToast("验签失败");
                        return;
                    } else {
                        // The signed content is everything before "&sign_type", and the signature
                        // is everything after "sign=" with quotes removed. For example,
                        // a=1&sign_type="RSA"&sign="xyz" gives content "a=1" and signature xyz.
                        String result = orderInfo.substring(0, orderInfo.indexOf("&sign_type"));
                        Log.i("signResult", result);
                        String sign = orderInfo.substring(orderInfo.indexOf("sign=") + 5, orderInfo.length());
                        try {
                            // The content is verified against the embedded key string. If
                            // verification fails or throws SignatureException, the handler returns
                            // without any status toast.
                            if (SignVerifier.verify(result, sign.replace("\"", ""), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB")) {
                                // 验证成功
                            } else {
                                return;
                            }
                        } catch (SignatureException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Reached only after a passing signature. 9000 means paid, 8000 means the
                    // result is still being confirmed, 4000 means the system is busy, and any
                    // other code is reported as a failure.
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "4000")) {
                        Toast.makeText(RechargeActivity.this, "系统繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(RechargeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };
}
