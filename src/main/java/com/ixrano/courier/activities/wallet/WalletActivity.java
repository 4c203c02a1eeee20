/*
 * Wallet screen that shows the courier's balances and a paged cash-account list, and drives two
 * money flows: withdrawal behind an SMS code, and paying off a negative balance through WeChat
 * Pay. Every request is an encrypted post through ApiClient, and every reply comes back into
 * success(), which picks its branch by tag string and stores shared state (valid_balance,
 * advance_balance, is_withdraw, page_no/maxPage, smsKey). onResume fires the profile, list and
 * withdraw-data queries. Withdrawal runs tixian → requestSmsCode → "captcha.sms" reply →
 * showCodeDialog → dialogDismissListener → BalanceWithdraw → "crowd_balance.withdraw" reply, which
 * reloads everything. Arrears run bujiao → "pay.add_weixin" reply → weixinPay, which hands a
 * PayReq to the WeChat app.
 */
package com.ixrano.courier.activities.wallet;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.IIPayResult;
import com.ixrano.courier.IInterface.RightViewClick;
import com.ixrano.courier.IInterface.WalletCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.Model.ReqParam.BalanceWithDrawReqModel;
import com.ixrano.courier.Model.ReqParam.CaptchaReqModel;
import com.ixrano.courier.Model.ReqParam.ConfirmOrderListReqModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.ReqParam.PayRequest;
import com.ixrano.courier.Model.RespParam.CaptchaRespModel;
import com.ixrano.courier.Model.RespParam.CashAccountDataModel;
import com.ixrano.courier.Model.RespParam.CashAccountListModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Model.RespParam.PresentApplicationModel;
import com.ixrano.courier.Model.RespParam.WXPayResponse;
import com.ixrano.courier.Model.RespParam.WeiXinResponse;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.Dialog.WalletDialog;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.adapter.CashAccountAdapter;
import com.ixrano.courier.databinding.CashAccountBinding;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;
import com.ixrano.courier.pulltorefresh.PullToRefreshBase;
import com.ixrano.courier.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is given to WalletDialog as both arguments and implements WalletCallBack, whose
 * methods addWithdrawAccount, tixian and bujiao start the wallet actions.
 */
public class WalletActivity extends BaseActivity implements IHttpCallBack, IIPayResult, WalletCallBack, OnRefreshListener2<RecyclerView> {

    /**
     * Type number given to the SMS-code dialog, so dialogDismissListener can tell its confirm
     * apart from other dialogs.
     */
    private static final int presentApplicationDialogTag = 199;
    CashAccountBinding activityWalletBinding;
    IWXAPI msgApi;
    WalletDialog walletDialog;
    MyDataModel myData;
    CashAccountAdapter cashAccountAdapter;
    List<CashAccountListModel> allList = new ArrayList();
    /**
     * page_no is the 1-based page last requested and maxPage is the server's page count.
     * is_withdraw comes from the withdraw-list reply and stays 0 until it arrives, so withdrawal
     * is refused before then.
     */
    int page_no = 1, maxPage, is_withdraw;
    /**
     * Both balances are kept as the server's strings and are parsed only when a flow needs them.
     * valid_balance goes negative when money is owed; advance_balance is the withdrawable amount.
     */
    String valid_balance, advance_balance;

    /**
     * code_edit is replaced each time the code dialog is built; smsKey is the captcha key from the
     * SMS reply and is sent back with the typed code.
     */
    EditText code_edit;
    String smsKey;

    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    public View setDataBindingContentView() {
        View decor = this.getWindow().getDecorView();
        // The decor view is passed as parent only for layout params (attach is false); the
        // binding's root is returned as the screen's view.
        activityWalletBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_wallet, ((ViewGroup) decor), false);
        return activityWalletBinding.getRoot();
    }

    @Override
    protected void findViewById() {
        // The cached profile is loaded so that myData (phone, crowd type) is set before the
        // "crowd.get" reply replaces it.
        myData = PrefsUtils.loadObject(getBaseContext(), "USERINFO", MyDataModel.class);
    }

    @Override
    protected void init() {
        // The right title icon opens the wallet dialog full width and passes it the crowd type
        // from myData.
        titleAdapter("我的钱包", R.mipmap.wk_back, R.mipmap.wk_gengduo, null, new RightViewClick() {
            @Override
            public void rightViewClick() {
                if (walletDialog != null) {
                    walletDialog.show();
                    walletDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    walletDialog.isWithdraw(myData.getCrowd_type());
                }
            }
        });
        walletDialog = new WalletDialog(this, this);
        activityWalletBinding.recyclerCashAccount.setDiviDer(this, 2);
        cashAccountAdapter = new CashAccountAdapter(this);
        activityWalletBinding.recyclerCashAccount.setLayoutManager(new LinearLayoutManager(this));
        // BOTH enables pull-down (restart from page 1) and pull-up (next page); the mode is
        // narrowed once the last page is loaded.
        activityWalletBinding.recyclerCashAccount.setMode(PullToRefreshBase.Mode.BOTH);
        activityWalletBinding.recyclerCashAccount.setOnRefreshListener(this);
        activityWalletBinding.recyclerCashAccount.setAdapter(cashAccountAdapter);
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void success(CSModel model, String tag) {
        // Replies not marked successful are dropped here, and fail() does nothing, so a failed
        // request leaves the screen unchanged.
        if (!model.isSuccess()) return;
        if ("crowd.get".equals(tag)) {
            myData = JsonUtils.fromJson(model.getData().toString(), MyDataModel.class);
            if (myData == null) return;
            valid_balance = myData.getValid_balance();
            activityWalletBinding.setModel(myData);
        } else if ("pay.add_weixin".equals(tag)) {
            if (model.getData() == null) return;
            WXPayResponse wxPayResponse = JsonUtils.fromJson(model.getData().toString(), WXPayResponse.class);
            if (wxPayResponse == null || wxPayResponse.getRequest() == null) return;
            weixinPay(wxPayResponse.getRequest());
        } else if ("crowd_balance.get_list".equals(tag)) {
            // Page 1 replaces the list: it is cleared before the new rows are appended, while
            // later pages append to what is there.
            if (page_no == 1) allList.clear();
            CashAccountDataModel dataModel = JsonUtils.fromJson(model.getData().toString(), CashAccountDataModel.class);
            // For example, pages "3": after page_no reaches 3 the check below switches the list to
            // pull-down only, so no page 4 is requested.
            maxPage = Integer.parseInt(dataModel.getPages());
            // The "no data" text is shown only when page 1 comes back empty; any non-empty page
            // shows the list again.
            if (page_no == 1 && dataModel.getList().size() == 0) {
                if (activityWalletBinding.tvNoData.getVisibility() == View.GONE)
                    activityWalletBinding.tvNoData.setVisibility(View.VISIBLE);
                if (activityWalletBinding.recyclerCashAccount.getVisibility() == View.VISIBLE)
                    activityWalletBinding.recyclerCashAccount.setVisibility(View.GONE);
            } else {
                if (activityWalletBinding.tvNoData.getVisibility() == View.VISIBLE)
                    activityWalletBinding.tvNoData.setVisibility(View.GONE);
                if (activityWalletBinding.recyclerCashAccount.getVisibility() == View.GONE)
                    activityWalletBinding.recyclerCashAccount.setVisibility(View.VISIBLE);
            }
            if (page_no == maxPage)
                activityWalletBinding.recyclerCashAccount.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            allList.addAll(dataModel.getList());
            cashAccountAdapter.setData(allList);
        } else if ("crowd_balance.get_withdraw_list".equals(tag)) {
            // The withdraw flag is read from the reply's access section, not from its data; the
            // withdrawable amount comes from the data.
            is_withdraw = model.getAccess().getIs_withdraw();
            PresentApplicationModel presentApplicationModel = JsonUtils.fromJson(model.getData().toString(), PresentApplicationModel.class);
            advance_balance = presentApplicationModel.getAdvance_balance();
        } else if ("captcha.sms".equals(tag)) {
            CaptchaRespModel captchaResp = JsonUtils.fromJson(model.getData().toString(), CaptchaRespModel.class);
            // The 60-second timer (1-second ticks) starts, the key is kept for BalanceWithdraw,
            // and then the code dialog opens.
            timer.start();
            smsKey = captchaResp.getCaptcha_key();
            showCodeDialog();
        } else if (tag.equals("crowd_balance.withdraw")) {
            // After a withdrawal, profile, list (from its first page) and withdraw data are all
            // requested again so balances and the withdraw gate stay current.
            getData();
            onPullDownToRefresh(activityWalletBinding.recyclerCashAccount);
            getWithdrawList();
        }
    }

    @Override
    public void fail(CSModel model, String tag) {
    }

    @Override
    public void payResult(int code) {
        // The result code is not checked; the balance and list (from its first page) are reloaded
        // on every result.
        getData();
        onPullDownToRefresh(activityWalletBinding.recyclerCashAccount);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Resetting page_no to 1 before the request makes the reply clear the list, and BOTH
        // undoes any earlier last-page limit.
        page_no = 1;
        activityWalletBinding.recyclerCashAccount.setMode(PullToRefreshBase.Mode.BOTH);
        balanceGetList();
        // onRefreshComplete is called as soon as the request is sent, not when its reply arrives.
        activityWalletBinding.recyclerCashAccount.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // page_no is raised before the request because success() reads it to decide clearing and
        // end of list.
        page_no++;
        balanceGetList();
        activityWalletBinding.recyclerCashAccount.onRefreshComplete();
    }

    @Override
    public void addWithdrawAccount() {
        startActivity(new Intent(WalletActivity.this, AddTXFSActivity.class));
    }

    /**
     * 申请提现
     */
    @Override
    public void tixian() {
        if (is_withdraw != 1) {//1正常
            ToastUtils.showToast(this, "不能提现");
            return;
        }
        // Only the exact text "0.00" is caught here. A value such as "0" parses to 0 below and
        // matches neither branch, so nothing happens.
        if (StringUtils.isBlank(advance_balance) || advance_balance.equals("0.00")) {
            ToastUtils.showToast(this, "不能提现");
            return;
        }
        try {
            // A text that does not parse, for example "abc", throws and shows the amount-error
            // toast. A positive amount with myData set asks for an SMS code for the profile phone.
            double tixian = Double.valueOf(advance_balance);
            if (tixian < 0) {
                ToastUtils.showToast(this, "不能提现");
            } else if (tixian > 0 && myData != null) {
                requestSmsCode(myData.getCrowd_phone());
            }
        } catch (Exception e) {
            ToastUtils.showToast(this, "提现金额错误");
        }
    }

    /**
     * 补齐欠费
     */
    @Override
    public void bujiao() {
        try {
            if (StringUtils.isBlank(valid_balance)) {
                ToastUtils.showToast(this, "金额错误");
                // The finally block below dismisses the dialog in every path as well, including
                // after a parse error.
                walletDialog.dismiss();
            } else {
                // A positive or zero valid_balance means nothing is owed. A negative one, e.g.
                // "-12.50", is sent as-is as the amount of a WeChat pay request.
                double money = Double.parseDouble(valid_balance);
                if (money >= 0) {
                    walletDialog.dismiss();
                    DialogModel model = new DialogModel();
                    model.setDialogContent("您的现金账户未欠费，不需要补缴费用！");
                    model.setDialogYes("确定");
                    msgDialog(model);
                } else {
                    // valid_balance goes to the server unchanged with the other fixed fields; the
                    // reply is tagged "pay.add_weixin" so success() forwards it to weixinPay.
                    PayRequest payRequest = new PayRequest(valid_balance, "3", "add_fee", "", "");
                    ApiClient.getInstance().postEncrypted(new ApiCallback(this, "pay.add_weixin"), payRequest, "pay.add");
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast(this, "数据错误");
        } finally {
            walletDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // Called after the first display and after each return to this screen.
        super.onResume();
        // All three queries run on every resume, the list from its first page, so data is fresh
        // after returning from AddTXFSActivity or from WeChat.
        getData();
        onPullDownToRefresh(activityWalletBinding.recyclerCashAccount);
        getWithdrawList();
    }


    /**
     * 查询个人数据
     */
    private void getData() {
        final ParamModel model = new ParamModel();
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get"), model, "crowd.get");
    }

    /**
     * 查询现金账户
     */
    private void balanceGetList() {
        // The page number is sent as a string.
        ConfirmOrderListReqModel confirmOrderListReqModel = new ConfirmOrderListReqModel(page_no + "");
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd_balance.get_list"), confirmOrderListReqModel, "crowd_balance.get_list");

    }

    /**
     * 查询申请提现的列表
     */
    private void getWithdrawList() {
        ParamModel paramModel = new ParamModel();
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd_balance.get_withdraw_list"), paramModel, "crowd_balance.get_withdraw_list");
    }


    /**
     * Counts 60 seconds in 1-second steps; it is started when an SMS code is issued, and both
     * callbacks are empty.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long ms) {
        }

        @Override
        public void onFinish() {


        }
    };

    /**
     * The reply, tagged "captcha.sms", carries the captcha key and opens the code dialog.
     */
    public void requestSmsCode(String phone) {
        CaptchaReqModel captchaReq = new CaptchaReqModel(phone);
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "captcha.sms"), captchaReq, "captcha.sms");
    }

    /**
     * Builds the dialog body in code: a centred prompt with the phone number above a numeric field
     * 80 px tall, 10 px below the prompt.
     */
    public void showCodeDialog() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
        lp1.topMargin = 10;

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(lp);
        linearLayout.removeAllViews();

        TextView textView = new TextView(this);
        if (myData != null)
            textView.setText("请输入" + myData.getCrowd_phone() + "收到的验证码");
        textView.setGravity(Gravity.CENTER);

        code_edit = new EditText(this);
        code_edit.setBackgroundResource(R.mipmap.ic_complain);
        code_edit.setTextColor(getResources().getColor(R.color.dialog_textcolor));
        code_edit.setTextSize(16f);
        code_edit.setGravity(Gravity.TOP);
        code_edit.setPadding(10, 10, 10, 10);
        code_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        code_edit.setLayoutParams(lp1);
        code_edit.setHint("验证码");

        linearLayout.addView(textView);
        linearLayout.addView(code_edit);

        DialogModel dialogModel = new DialogModel();
        dialogModel.setDialogTitle("提现验证");
        dialogModel.setDialogYes("确定");
        dialogModel.setDialogNO("取消");
        // isCustom 1 makes the dialog show the given layout, and the type lets
        // dialogDismissListener find this dialog.
        dialogModel.setIsCustom(1);
        dialogModel.setCustoView(linearLayout);
        dialogModel.setType(presentApplicationDialogTag);
        msgDialog(dialogModel);
    }


    private void BalanceWithdraw() {
        if (myData == null) return;
        // The whole advance_balance is requested as the amount, together with the captcha key, the
        // typed code and the profile phone.
        BalanceWithDrawReqModel balanceWithDrawReqModel = new BalanceWithDrawReqModel(advance_balance, smsKey, code_edit.getText().toString(), myData.getCrowd_phone());
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd_balance.withdraw"), balanceWithDrawReqModel, "crowd_balance.withdraw");

    }

    @Override
    public void dialogDismissListener(boolean isSuccess, int type) {
        super.dialogDismissListener(isSuccess, type);
        // Only a positive close of the SMS-code dialog goes on; a blank code shows a toast and
        // sends nothing.
        if (isSuccess && type == presentApplicationDialogTag) {
            // code_edit is null until showCodeDialog() has built it at least once.
            if (code_edit == null) return;
            if (StringUtils.isBlank(code_edit.getText().toString())) {
                ToastUtils.showShortToast("请输入验证码");
                return;
            }
            BalanceWithdraw();
        }
    }

    public void weixinPay(WeiXinResponse response) {   //向微信的APPID发出请求支付单，包含商家ID，支付单，签名等
        if (msgApi == null) {
            Toast.makeText(this, "请清除缓存重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The installed WeChat app's supported API level must reach this threshold; a lower one
        // gets the "not supported" toast.
        if (msgApi.getWXAppSupportAPI() >= 570425345) {
            try {
                PayReq req = new PayReq(); //调用微信支付接口
                req.appId = "YOUR_WECHAT_APP_ID";
                req.partnerId = response.getPartnerid();   //商家网站后台返回的商家id
                req.prepayId = response.getPrepayid(); //商家网站后台，微信那边给的预付订单
                req.nonceStr = response.getNoncestr(); //商家网站给的随机数
                req.timeStamp = response.getTimestamp(); //时间戳
                req.packageValue = response.getPackagevalue();
                req.sign = response.getSign();
                req.extData = "app data"; //自定义返回数据
                // The request goes to the WeChat app and the wallet then finishes. Any exception
                // while building or sending it is logged and shown as a toast, and the screen
                // stays open.
                msgApi.sendReq(req);
                finish();
            } catch (Exception e) {
                Log.e("PAY_GET", "异常：" + e.getMessage());
                Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "当前版本不支持支付功能", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getPaySn() {
        // No pay serial number is given to the IIPayResult caller.
        return null;
    }
}
