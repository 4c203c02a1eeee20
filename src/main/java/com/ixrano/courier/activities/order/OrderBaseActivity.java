/*
 * Base screen logic for a single courier order. It loads the order's detail from the server, turns
 * the top-bar "more" menu into cancel, complain, call and customer-service actions, and runs the
 * delivery-password flow. Each network call goes through ApiClient.postEncrypted with a method
 * string, and the reply comes back to success or fail, which switch on that same string. Dialogs
 * open through msgDialog with an integer type tag, and dialogDismissListener switches on that tag
 * to finish the action. onResume reads the order id and fetches the detail; success stores it in
 * respModel, which the menu, the calls and the password resend all read.
 */
package com.ixrano.courier.activities.order;

import android.Manifest;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.jph.takephoto.model.TResult;
import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.GetOrderMoreItemClick;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.IPwdCallBack;
import com.ixrano.courier.IInterface.RightViewClick;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.Model.ReqParam.ComplainRequest;
import com.ixrano.courier.Model.ReqParam.GetOrderInfoModel;
import com.ixrano.courier.Model.ReqParam.MsgReqModel;
import com.ixrano.courier.Model.ReqParam.SendPwdReqModel;
import com.ixrano.courier.Model.ReqParam.StartOrderReqModel;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Model.RespParam.RemarkTypeResponse;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PermissionUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.Dialog.GetOrderMoreDialog;
import com.ixrano.courier.View.Dialog.PwdDialog;
import com.ixrano.courier.activities.TakePhoneBaseActivity;
import com.ixrano.courier.activities.user.HXActivity;
import com.ixrano.courier.adapter.RemarkTypeAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own HTTP callback, as the password dialog's callback and as the title bar's
 * right-button listener, so every server reply, entered code and menu tap lands back in this
 * activity.
 */
public class OrderBaseActivity extends TakePhoneBaseActivity implements IHttpCallBack, IPwdCallBack, RightViewClick {
    /**
     * The type tags below are set on a DialogModel when a dialog opens and come back as the tag
     * argument of dialogDismissListener, so each value must stay distinct from the others.
     */
    protected static final int cancelOrderTag = 16;
    protected static final int complainDialogTag = 19;


    protected static final int resendPwdDialogTag = 5557;

    protected static final int endDeliveryDialogTag = 10003;
    protected static final int showDialogID3 = 10004;
    protected static final int showDialogID6 = 10006;
    protected static final int showDialogID7 = 10007;
    protected static final int showDialogID8 = 10008;
    protected static final int callSenderDialogTag = 10009;

    /**
     * Permission request codes passed to PermissionUtils.requestPermission and matched again in
     * onRequestPermissionsResult to pick the denial message; the two call-phone codes get
     * different messages.
     */
    protected int SDK_PERMISSION_REQUEST = 120;
    protected int SDK_PERMISSION_REQUEST2 = 122;
    protected int SDK_PERMISSION_REQUEST1 = 125;

    /**
     * Recreated on every onResume and filled with cancel reasons in PopItemClick; cancleOrder
     * reads its selected type as the cancel reason.
     */
    protected RemarkTypeAdapter cancleOrderAdapter;


    /**
     * 获取订单详情
     */
    protected GetOrderInfoRespModel respModel;

    /**
     * Parsed from the end-of-delivery reply in showMsg, and cleared in pwd before each new
     * attempt.
     */
    protected MsgReqModel msgReqModel;

    /**
     * Replaced with the order's remark types on every detail reply, and fed to the cancel-reason
     * adapter when the cancel dialog opens.
     */
    protected List<RemarkTypeResponse> remarkTypeResponses = new ArrayList<>();

    protected ListView listView;
    /**
     * Created fresh each time the complain dialog opens and read back when that dialog is
     * confirmed.
     */
    protected EditText complain_edit;

    /**
     * Taken from the intent extra "value" in onResume; every request in this class sends it.
     */
    protected String order_id;
    protected String message = "";

    protected @Override
    void init2() {
    }

    protected @Override
    int setContentView2() {
        return 0;
    }


    /**
     * Handles the entry picked in the "more" dialog. Position 1 builds the cancel-reason list, 6
     * builds the complaint box, and both break out to msgDialog at the end. Position 2 opens
     * customer service, while 4 and 7 dial the member or the sender. Any other position returns
     * without opening a dialog.
     */
    protected @Override
    void PopItemClick(int position) {
        super.PopItemClick(position);
        DialogModel dialogModel = null;
        switch (position) {
            case 1:
                // Fixed 600-pixel height keeps the reason list inside the dialog; width wraps its
                // content.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 600);
                ListView listView = new ListView(OrderBaseActivity.this);
                listView.setLayoutParams(lp);
                listView.setAdapter(cancleOrderAdapter);
                // The adapter keeps its old reasons if the list is null, so a dialog opened before
                // the detail arrives shows whatever the adapter already held.
                if (remarkTypeResponses != null) {
                    cancleOrderAdapter.setRemarkTypes(remarkTypeResponses);
                }

                dialogModel = new DialogModel();
                dialogModel.setDialogYes("确定");
                dialogModel.setDialogNO("取消");
                dialogModel.setDialogTitle("取消订单的原因");
                dialogModel.setType(cancelOrderTag);
                dialogModel.setIsCustom(1);
                dialogModel.setCustoView(listView);
                break;
            case 2:
                lianxiKf();
                return;
            case 4:
                // requestPermission is expected to return true only when the permission is already
                // held. In that case the member's number is dialed if it is non-blank, and a
                // missing number does nothing. Otherwise a toast asks the user to allow calling.
                if (PermissionUtils.requestPermission(OrderBaseActivity.this, Manifest.permission.CALL_PHONE, SDK_PERMISSION_REQUEST1)) {
                    if (respModel != null && !StringUtils.isBlank(respModel.getMember_phone())) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + respModel.getMember_phone()));
                        startActivity(intent);
                    }

                    return;
                }
                ToastUtils.showLongToast("请打开拨打电话权限");
                return;

            case 7:
                // Same check as position 4, but it dials the sender's phone instead of the
                // member's.
                if (PermissionUtils.requestPermission(this, Manifest.permission.CALL_PHONE, SDK_PERMISSION_REQUEST1)) {
                    if (respModel != null && !StringUtils.isBlank(respModel.getSender_phone())) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + respModel.getSender_phone()));
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showLongToast("请打开拨打电话权限");
                }
                return;
            case 6:
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 300);
                lp2.setMargins(20, 20, 20, 10); //4个参数按顺序分别是左上右下
                complain_edit = new EditText(OrderBaseActivity.this);
                complain_edit.setBackgroundResource(R.mipmap.ic_complain);
                complain_edit.setLayoutParams(lp2);
                complain_edit.setTextColor(getResources().getColor(R.color.dialog_textcolor));
                complain_edit.setTextSize(16);
                complain_edit.setGravity(Gravity.TOP);
                complain_edit.setPadding(10, 10, 10, 10);
                // Caps the complaint at 50 characters; longer input is cut off as it is typed.
                InputFilter[] fArray =new InputFilter[1];
                fArray[0] =new InputFilter.LengthFilter(50);
                complain_edit.setFilters(fArray);
                dialogModel = new DialogModel();
                dialogModel.setDialogYes("确定");
                dialogModel.setDialogNO("取消");
                dialogModel.setDialogTitle("投诉用户");
                dialogModel.setType(complainDialogTag);
                dialogModel.setIsCustom(1);
                dialogModel.setCustoView(complain_edit);

                break;
            default:
                return;
        }
        msgDialog(dialogModel);
    }

    /**
     * Decides whether the cancel entry of the "more" dialog is visible. It returns 1 only when the
     * detail is loaded and is_need_cancel is not 1 (for example 0 gives 1). A null respModel, or
     * is_need_cancel equal to 1, gives -1.
     */
    @Override
    protected int getType() {
        if (respModel != null)
            if (!(respModel.getIs_need_cancel() == 1)) {
                return 1;
            }
        return -1;
    }


    /**
     * Sends the order id and the complaint text; the reply comes back to success under the same
     * method string.
     */
    private void complain() {
        ComplainRequest complainRequest = new ComplainRequest(order_id, complain_edit.getText().toString());
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.complaints_member"), complainRequest, "crowd.complaints_member");
    }

    /**
     * Runs when a dialog closes and does nothing unless the user confirmed. The tag picks the
     * follow-up: go home, cancel the order, send a complaint, open the delivery screen, call the
     * sender, or resend the password.
     */
    public @Override
    void dialogDismissListener(boolean isSure, int tag) {
        super.dialogDismissListener(isSure, tag);
        if (isSure) {
            if (tag == showDialogID7) {

            } else if (tag == showDialogID6) {
                startActivity(HomeActivity.class, null);
            } else if (tag == cancelOrderTag) {
                cancleOrder();
            } else if (tag == complainDialogTag) {
                // A blank complaint keeps the dialog open with a toast; only non-blank text is
                // sent, and only then is the dialog dismissed.
                if (complain_edit == null) return;
                if (StringUtils.isBlank(complain_edit.getText().toString())) {
                    ToastUtils.showShortToast("请输入投诉内容");
                    return;
                }
                complain();
                if (fdmDialog != null) {
                    fdmDialog.dismiss();
                }
            } else if (tag == endDeliveryDialogTag) {
                // msgReqModel is null between pwd and the parsed end-of-delivery reply, so an
                // early confirm does nothing. The delivery screen opens and this activity finishes
                // only when is_all_finished is 0 or 1.
                if (msgReqModel == null) {
                    return;
                }
                if (msgReqModel.getIs_all_finished() == 1 || msgReqModel.getIs_all_finished() == 0) {
                    startActivity(DeliveryActivity.class, order_id);
                    finish();
                }
            } else if (tag == callSenderDialogTag) {
                // The sender is dialed only when their phone is non-blank and the call permission
                // is already held; otherwise the request code SDK_PERMISSION_REQUEST2 comes back
                // through onRequestPermissionsResult.
                if (!StringUtils.isBlank(respModel.getSender_phone())) {
                    if (PermissionUtils.requestPermission(OrderBaseActivity.this, Manifest.permission.CALL_PHONE, SDK_PERMISSION_REQUEST2)) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + respModel.getSender_phone())));
                    }
                }
            } else if (tag == resendPwdDialogTag) {
                //重发密码
                resendPassword(order_id, Integer.parseInt(respModel.getOrder_status()));
            }
        }
    }

    /**
     * 获取订单的详情
     */
    private void getOrderDetail() {
        // Requests the full order; the reply is handled by the get_order_detail branch of success.
        GetOrderInfoModel getOrderInfoModel = new GetOrderInfoModel(order_id);
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get_order_detail"), getOrderInfoModel, "crowd.get_order_detail");
    }

    /**
     * Cancels the order with the reason chosen in the cancel dialog; without an adapter the
     * request goes out with no remark type.
     */
    private void cancleOrder() {
        //取消订单
        SendPwdReqModel cancelOrder = new SendPwdReqModel();
        cancelOrder.setOrder_id(order_id);
        if (cancleOrderAdapter != null) {
            cancelOrder.setRemark_type(cancleOrderAdapter.getSelectedType());
        }
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.cancel"), cancelOrder, "crowd.cancel");
    }

    /**
     * Routes each successful reply by its method string. The detail reply sets the title and hands
     * off by order status, the cancel reply goes home, and the other branches only show feedback.
     * Branches that fall through reach finish() at the end; the detail branch does so only for a
     * closed or cancelled order.
     */
    @Override
    public void success(CSModel model, String method) {
        if ("crowd.get_order_detail".equals(method)) {
            if (model.getData() == null) {
                return;
            }
            // Refreshes respModel and remarkTypeResponses, then rewrites the title with the
            // server's order serial in place of the one passed in the intent.
            respModel = JsonUtils.fromJson(model.getData().toString(), GetOrderInfoRespModel.class);

            remarkTypeResponses = respModel.getRemark_type();
            titleAdapter("单号：" + respModel.getOrder_sn(), R.mipmap.wk_back, R.mipmap.wk_gengduo, null, this);
            // The order status picks the view. For example, 30 (40 or below) goes to
            // updatePickUpData, 60 (41 to 79) goes to updateSendData, and 80 or above shows a
            // toast and finishes this screen.
            if (Integer.parseInt(respModel.getOrder_status()) <= 40) {
                updatePickUpData();
                return;
            } else if (Integer.parseInt(respModel.getOrder_status()) < 80) {
                updateSendData();
                return;
            } else {
                ToastUtils.showShortToast("订单已被取消或已被关闭");
            }
        } else if ("crowd.end_distribution".equals(method)) {
            // Shows the result dialog first, then reloads the detail so the screen reflects the
            // new status.
            showMsg(model, endDeliveryDialogTag);
            getOrderDetail();
            return;
        } else if ("crowd.cancel".equals(method)) {
            // After a successful cancel, the home screen opens and this activity is finished at
            // the end of the method.
            ToastUtils.showShortToast("取消订单成功");
            startActivity(HomeActivity.class, null);
        } else if ("crowd.complaints_member".equals(method)) {
            if (model.isSuccess()) {
                ToastUtils.showShortToast("投诉成功");
            }
            return;
        } else if ("crowd.send_password".equals(method)) {
            ToastUtils.showShortToast("重发密码成功");
            return;
        } else {
            return;
        }
        finish();
    }

    /**
     * Called for pickup-stage orders (status 40 or below); it does nothing here.
     */
    public void updatePickUpData() {
    }

    /**
     * Called for sending-stage orders (status 41 to 79); it does nothing here.
     */
    public void updateSendData() {
    }

    @Override
    public void fail(CSModel model, String method) {
        // When the end-of-delivery request fails, the code typed in the open password dialog is
        // cleared so the courier can enter it again.
        if ("crowd.end_distribution".equals(method)) {
            PwdDialog fragmentByTag = (PwdDialog) getFragmentManager().findFragmentByTag("pwdDialog2");
            if (fragmentByTag != null) {
                fragmentByTag.setClearInputEditText();
            }
        } else if ("crowd.send_password".equals(method)) {
            ToastUtils.showShortToast("重发密码失败");
        }
    }

    @Override
    public void pwd(String code) {
        // Cleared so that confirming endDeliveryDialogTag does nothing until showMsg parses the new
        // end-of-delivery result.
        msgReqModel = null;
        // Sends the entered code with the app's current latitude and longitude, both turned into
        // strings, to end the delivery.
        StartOrderReqModel startOrderReqModel = new StartOrderReqModel(order_id, code, CSApp.getInstance().latitude + "", CSApp.getInstance().longitude + "");
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.end_distribution"), startOrderReqModel, "crowd.end_distribution");
    }


    /**
     * Resend flag: a status of 40 or below sends 1 and anything higher sends 2, so 20 gives 1 and
     * 50 gives 2. The address id comes from the str field of the model behind the current
     * msgDialog, when one exists.
     */
    public void resendPassword(String orderId, int status) {
        SendPwdReqModel sendPwdReqModel = new SendPwdReqModel(orderId);
        sendPwdReqModel.setFlag(status <= 40 ? 1 : 2);
        if (msgDialog != null)
            if (msgDialog.getDialogModel() != null)
                sendPwdReqModel.setOrder_multiple_address_id(msgDialog.getDialogModel().getStr());
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.send_password"), sendPwdReqModel, "crowd.send_password");
    }

    ProgressDialog progressDialog;
    /**
     * Opens customer-service chat straight away when the chat client has logged in before;
     * otherwise it starts with registration, which in turn falls back to login.
     */
    private void lianxiKf() {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            startHX();
        } else {
            registerHX();
        }
    }

    String order_sn;
    @Override
    protected void onResume() {
        // Runs on every resume, so the adapter is rebuilt, location is restarted if it stopped,
        // and the detail is fetched again each time the screen returns to view.
        super.onResume();
        cancleOrderAdapter = new RemarkTypeAdapter(this);
        CSApp.getInstance().startLocationIfStopped();
        //order ID
        if (this.getIntent() != null)
            if (this.getIntent().getExtras() != null) {
                Bundle bundle = this.getIntent().getExtras();
                // order_sn is read only when the "value" extra exists, so a serial without an id
                // is ignored.
                if (bundle.getString("value") != null) {
                    order_id = bundle.getString("value");
                    order_sn = bundle.getString("order_sn");
                }
            }
        // Shows the intent's order serial in the title at once, before the detail reply replaces
        // it.
        if (!StringUtils.isBlank(order_sn)) {
            titleAdapter("单号：" + order_sn, R.mipmap.wk_back, R.mipmap.wk_gengduo, null, this);
        }
        if (!StringUtils.isBlank(order_id)) getOrderDetail();
        if (StringUtils.isBlank(order_id))
            ToastUtils.showShortToast("订单ID为null");
    }


    /**
     * 权限申请后处理函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Returns before calling super while the app is not in the foreground.
        if (!AppUtils.isAppForeground(getApplication())) {
            // 此时禁止参与业务流程
            return;
        }
        String message;
        // For each known code, denied permissions get a matching toast. Grants, and codes not
        // listed here, go to the parent's handler.
        if (requestCode == SDK_PERMISSION_REQUEST && !PermissionUtils.isAllGranted(grantResults)) {
            message = "请到权限管理软件中手动打开拍照权限";
        } else if (requestCode == SDK_PERMISSION_REQUEST2 && !PermissionUtils.isAllGranted(grantResults)) {
            message = "请到权限管理软件中手动打开打电话权限";
        } else if (requestCode == SDK_PERMISSION_REQUEST1 && !PermissionUtils.isAllGranted(grantResults)) {
            message = "请到权限管理软件中手动打开拨打电话权限";
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        ToastUtils.showShortToast(message);
    }

    /**
     * Shows the delivery-password dialog under the fragment tag "pwdDialog2", reusing an existing
     * one; a visible one is left alone. A new dialog is added and committed, and a hidden one is
     * shown and committed. Either way its callback goes back to this activity.
     */
    public void showDialog() {
        PwdDialog fragmentByTag = (PwdDialog) getFragmentManager().findFragmentByTag("pwdDialog2");
        if (fragmentByTag != null && fragmentByTag.isVisible()) {
            return;
        }
        PwdDialog pwdDialog = fragmentByTag;
        if (fragmentByTag == null) {
            pwdDialog = PwdDialog.newInstance();
        }
        pwdDialog.setIPwdCallBack(this);
        pwdDialog.setType(2);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (fragmentByTag == null) {
            ft.add(pwdDialog, "pwdDialog2");
            ft.commitAllowingStateLoss();
        }
        ft.show(pwdDialog);
        if (fragmentByTag != null) {
            ft.commitAllowingStateLoss();
        }

        final PwdDialog mAlert = pwdDialog;
        // The keyboard request is posted 200 ms later, so it runs after the asynchronous fragment
        // commit has had time to attach the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAlert.showKeyboard();
            }
        }, 200);
    }


    /**
     * Closes the password dialog and parses the reply into msgReqModel. A null payload or a blank
     * message shows nothing. Otherwise a custom dialog is opened with the given type, so
     * confirming it reaches dialogDismissListener under that tag.
     */
    public void showMsg(CSModel model, int type) {
        PwdDialog fragmentByTag = (PwdDialog) getFragmentManager().findFragmentByTag("pwdDialog2");
        if (fragmentByTag != null) {
            fragmentByTag.dismissAllowingStateLoss();
        }
        if (model.getData() == null) {
            return;
        }
        msgReqModel = JsonUtils.fromJson(model.getData().toString(), MsgReqModel.class);
        if (StringUtils.isBlank(msgReqModel.getMsg())) return;
        DialogModel dialogModel = new DialogModel();
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_dialog_view, null);
        dialogModel.setCustoView(inflate);
        TextView view_head = (TextView) inflate.findViewById(R.id.view_head);
        TextView view_content = (TextView) inflate.findViewById(R.id.view_content);
        Button btn = (Button) inflate.findViewById(R.id.btn);

        view_head.setText("已完成");
        view_content.setText(msgReqModel.getMsg());
        // The dialog's own button skips dialogDismissListener. It just closes the dialog and opens
        // the delivery screen, leaving this activity open.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgDialog != null) {
                    msgDialog.dismissAllowingStateLoss();
                }
                OrderBaseActivity.this.startActivity(DeliveryActivity.class, order_id);
            }
        });

        dialogModel.setType(type);
        dialogModel.setIsCustom(1);
        msgDialog(dialogModel);

    }


    /**
     * Logs in to the customer-service chat with a fixed prefix plus the courier phone stored under
     * "USERINFO", and a password taken from a string resource. The progress dialog is created here
     * if it does not exist yet. On success the chat screen opens.
     */
    public void loginHX() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog != null) {
            progressDialog.setMessage("正在登录客服系统...");
            progressDialog.show();
        }
        MyDataModel userInfo = PrefsUtils.loadObject(getBaseContext(), "USERINFO", MyDataModel.class);
        String username = "husz" + userInfo.getCrowd_phone();
        String password = getString(R.string.hx_password);
        ChatClient.getInstance().login(username, password, new Callback() {
            @Override
            public void onSuccess() {
                startHX();
            }

            @Override
            public void onError(final int code, String error) {
                // The error callback is moved onto the UI thread because it touches the dialog and
                // shows toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 204 falls back to registration. Any other code closes the progress
                        // dialog and says the sign-in failed.
                        if (code == 204) {
                            registerHX();
                        }
                        if (code != 204) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtils.showShortToast("客服系统登录失败");
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });

    }


    /**
     * Closes the progress dialog and opens the chat activity with user nicknames shown. The intent
     * is started on the UI thread because the login callback may arrive on another thread.
     */
    public void startHX() {
        if (progressDialog != null) progressDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent intent = new IntentBuilder(OrderBaseActivity.this)
                        .setTargetClass(HXActivity.class)
                        .setShowUserNick(true)
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        .build();
                OrderBaseActivity.this.startActivity(intent);

            }
        });
    }

    /**
     * Creates the chat account with the same name and password as loginHX. Success, or error code
     * 203, goes on to login. The progress dialog is shown only if loginHX already created it.
     */
    public void registerHX() {

        MyDataModel userInfo = PrefsUtils.loadObject(getBaseContext(), "USERINFO", MyDataModel.class);
        String username = "husz" + userInfo.getCrowd_phone();
        String password = getString(R.string.hx_password);
        if (progressDialog != null) {
            progressDialog.setMessage("正在登录客服系统...");
            progressDialog.show();
        }

        ChatClient.getInstance().createAccount(username, password, new Callback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginHX();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // Code 203 goes straight to login. Every other error closes the progress dialog
                // and says the sign-in failed.
                if (code == 203) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginHX();
                        }
                    });
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShortToast("客服系统登录失败");
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Opens the "more" dialog at full width, with cancel visibility taken from getType and the
     * complaint entry always shown. Taps on its items are forwarded to PopItemClick.
     */
    @Override
    public void rightViewClick() {
        final GetOrderMoreDialog getOrderMoreDialog = new GetOrderMoreDialog(this, new GetOrderMoreItemClick() {
            @Override
            public void onItemClick(int position) {
                PopItemClick(position);
            }
        });
        getOrderMoreDialog.show();
        getOrderMoreDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getOrderMoreDialog.setmVisiable(getType());
        getOrderMoreDialog.setComplainVisiable(1);
        boolean callSendrt = true;
        // The cancel password is shown only while the order is at status 40 or below and has a
        // non-blank password; in that case the call-sender entry is hidden. For example, status 30
        // with a password shows it, while status 50 shows the call entry instead.
        if (getOrderMoreDialog != null && respModel != null
                && !StringUtils.isBlank(respModel.getCancel_password())
                && Integer.parseInt(respModel.getOrder_status()) <= 40) {
            getOrderMoreDialog.dialog_CancleSn(respModel.getCancel_password());
            callSendrt = false;
        } else {
            getOrderMoreDialog.dialog_CancleSn(null);
        }
        getOrderMoreDialog.setCallSenderVisible(callSendrt);
    }

    /**
     * Photo results are ignored on this screen.
     */
    @Override
    protected void takePhoneResult(TResult result, String msg, int type) {
    }
}
