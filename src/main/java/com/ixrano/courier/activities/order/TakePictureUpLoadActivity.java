/*
 * Shows a pickup photo for an order, uploads it, and then asks the server to start delivery with
 * the image URL the upload returns. init2 reads the order id, order number, image path, member
 * phone and cancel reasons from the launching intent, and setBtimap shows either the photo or the
 * retake prompt. Tapping send uploads the file, and netSuccess parses the reply on the main
 * thread. Only when an image URL came back does it post crowd.start_distribution, whose success
 * opens a dialog leading to PickupActivity. Menu items also offer order cancellation through a
 * reason dialog, customer-service chat sign-in and a phone call to the member.
 */
package com.ixrano.courier.activities.order;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.jph.takephoto.model.TResult;
import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.IHttpImageCallBack;
import com.ixrano.courier.IInterface.IUpLoadImg;
import com.ixrano.courier.IInterface.RightViewClick;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.LocalParam.DialogModel;
import com.ixrano.courier.Model.ReqParam.MsgReqModel;
import com.ixrano.courier.Model.ReqParam.SendPwdReqModel;
import com.ixrano.courier.Model.ReqParam.StartOrderReqModel;
import com.ixrano.courier.Model.RespParam.ImgModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Model.RespParam.RemarkTypeResponse;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.ImageUtils;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PermissionUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.CircleProgressView;
import com.ixrano.courier.activities.TakePhoneBaseActivity;
import com.ixrano.courier.activities.user.HXActivity;
import com.ixrano.courier.adapter.RemarkTypeAdapter;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 拍照activity
 */
public class TakePictureUpLoadActivity extends TakePhoneBaseActivity implements View.OnClickListener, IHttpCallBack, IHttpImageCallBack, IUpLoadImg {

    /**
     * Request code for the CALL_PHONE permission asked in PopItemClick case 4 and checked again in
     * onRequestPermissionsResult.
     */
    private static final int SDK_PERMISSION_REQUEST1 = 126;
    private ImageView picture;//照片
    private LinearLayout fail_pz;//拍照
    private Button send_pwd;//发送 密码
    public static final int TAKEPICTURE = 10001;
    /**
     * Path of the photo to show and upload. It is set from the "imgurl" extra or from
     * takePhoneResult, and a blank value means no photo yet, which blocks the send button.
     */
    private String imageFilePath;
    private String cancelpwd;
    private String orderSn;
    private String order_id;
    private CircleProgressView circleProgressbar;
    /**
     * Parsed reply of the latest upload. netSuccess clears it before each parse, and
     * startDistribution reads its image URL.
     */
    private ImgModel imgModel;
    private String memberPhone;

    @Override
    protected int setContentView2() {
        return R.layout.activity_takepicture;
    }

    @Override
    protected void init2() {
        picture = (ImageView) findViewById(R.id.picture);
        fail_pz = (LinearLayout) findViewById(R.id.fail_pz);
        send_pwd = (Button) findViewById(R.id.send_pwd);
        circleProgressbar = (CircleProgressView) findViewById(R.id.circleProgressbar);
        // Without extras, init2 stops here, so no click listeners or title action are set and the
        // views keep their layout state.
        if (getIntent() == null || getIntent().getExtras() == null) {
            ToastUtils.showShortToast("订单ID为null，请检查内存是否足够");
            return;
        }
        Bundle bundle = getIntent().getExtras();
        // A blank "value" (the order id) counts as no order. The other extras may still be null
        // after this point.
        if (bundle != null && !StringUtils.isBlank(bundle.getString("value"))) {
            order_id = bundle.getString("value");
            orderSn = bundle.getString("orderSn");
            imageFilePath = bundle.getString("imgurl");
            memberPhone = bundle.getString("memberPhone");
            cancelpwd = bundle.getString("pwd");
            // If the extra is missing, this replaces the empty list with null, which is why
            // PopItemClick checks remarkTypeResponses for null before using it.
            remarkTypeResponses = (List<RemarkTypeResponse>) bundle.getSerializable("orderCancleData");
            if (imageFilePath == null) {
                imageFilePath = bundle.getString("imgurl");
            }
        } else {
            ToastUtils.showShortToast("订单信息没有传递过来");
            return;
        }
        // The title's right-hand action retakes the photo, the same as tapping the retake prompt.
        titleAdapter("单号：" + orderSn, "重拍", new RightViewClick() {
            @Override
            public void rightViewClick() {
                takePhoto();
            }
        });
        send_pwd.setOnClickListener(this);
        picture.setOnClickListener(this);
        fail_pz.setOnClickListener(this);
        // Created here so it exists before any cancel-reason dialog is built or read.
        cancleOrderAdapter = new RemarkTypeAdapter(this);
        // Shows the photo passed in through the intent, or the retake prompt when there is none.
        setBtimap();
    }

    @Override
    public void uploadImg(String response, final String tag) {
        // Re-enables the send button on the main thread. The response and tag are not read.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                send_pwd.setEnabled(true);
            }
        });
    }


    /**
     * 设置图片
     */
    void setBtimap() {
        if (StringUtils.isBlank(imageFilePath)) {
            fail_pz.setVisibility(View.VISIBLE);
            picture.setVisibility(View.GONE);
        } else {
            // A decode failure (null bitmap) falls back to the retake prompt, the same as a blank
            // path.
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(imageFilePath, this);
            if (bitmap != null) {
                picture.setVisibility(View.VISIBLE);
                picture.setImageBitmap(bitmap);
                fail_pz.setVisibility(View.GONE);
            } else {
                picture.setVisibility(View.GONE);
                fail_pz.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (fail_pz == v) {
            takePhoto();
        } else if (send_pwd == v) {
            if (StringUtils.isBlank(imageFilePath)) {
                ToastUtils.showShortToast("请先拍照");
                return;
            }
            // The progress circle is shown here, advanced by imgProgress, and hidden again by
            // netSuccess, netFail or onResume.
            circleProgressbar.setVisibility(View.VISIBLE);
            // Uploads the file under the tag "pickup", with this activity passed as the callback.
            ApiClient.getInstance().uploadImage(this, new File(imageFilePath), "pickup");
        } else if (v == picture) {
            startActivity(ShowImageActivity.class, imageFilePath);
        }
    }

    @Override
    public void success(CSModel model, String tag) {
        // Replies are told apart by request tag. A successful start of delivery shows the
        // picked-up dialog under showDialogID.
        if ("crowd.send_password".equals(tag)) {
            ToastUtils.showShortToast("重发密码成功");
        } else if ("crowd.cancel".equals(tag)) {
            ToastUtils.showShortToast("取消订单成功");
            // After a successful cancellation the courier is sent back to the home screen.
            startActivity(HomeActivity.class, null);
        } else if ("crowd.start_distribution".equals(tag)) {
            //跳转
            showMsg(model, showDialogID);
        }
    }

    @Override
    public void fail(CSModel model, String tag) {
        if ("crowd.start_distribution".equals(tag)) {

            // A failed start of delivery shows only a generic network message, and the user stays
            // on this screen.
            ToastUtils.showShortToast("网络请求失败");
        } else if ("crowd.send_password".equals(tag)) {
            ToastUtils.showShortToast("重发密码失败");
        } else if ("crowd.cancel".equals(tag)) {
            ToastUtils.showShortToast("取消订单失败");
        }
    }

    @Override
    public void netFail(Call call, IOException e, String tag) {

        e.printStackTrace();
        // View changes are posted to the main looper so they run on the UI thread whatever thread
        // the callback arrives on.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Resetting to 0 makes a retried upload start from an empty circle.
                circleProgressbar.setProgress(0);
                circleProgressbar.setVisibility(View.GONE);
                ToastUtils.showLongToast("上传图片失败,请重新拍照上传");
            }
        });
    }

    @Override
    public void netSuccess(final Response response, int mtag, String tag) {

        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                circleProgressbar.setVisibility(View.GONE);
                // Cleared first so a failed parse cannot reuse a URL from an earlier upload.
                imgModel = null;
                try {
                    if (response != null && response.body() != null) {
                        // OkHttp lets a response body be read only once, so the whole JSON string
                        // is read a single time and parsed here.
                        CSModel cs = JsonUtils.fromJson(response.body().string(), CSModel.class);
                        // Only errcode 10000 with a data payload counts as success. Any other
                        // reply leaves imgModel null.
                        if (cs != null && cs.getErrcode() == 10000 && cs.getData() != null) {
                            imgModel = JsonUtils.fromJson(cs.getData().toString(), ImgModel.class);
                        } else {
                            if (!StringUtils.isBlank(cs.getMessage())) {
                                ToastUtils.showLongToast(cs.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // imgModel is cleared above, so only this reply's URL starts the distribution.
                if (imgModel != null && imgModel.getImage_url() != null) {
                    // The remark text is empty because this path has no user-entered text.
                    startDistribution("");
                } else {
                    ToastUtils.showLongToast("上传图片失败");
                }
            }
        });
    }

    //开始配送
    private void startDistribution(String text) {
        // Sends the order id, the uploaded image URL, the text argument and the app's current
        // latitude and longitude as strings. It needs imgModel to be non-null with a URL, which
        // netSuccess checks before calling.
        StartOrderReqModel reqModel = new StartOrderReqModel(order_id, imgModel.getImage_url(), text, CSApp.getInstance().latitude + "", CSApp.getInstance().longitude + "");
        // The reply comes back to success or fail with the tag "crowd.start_distribution".
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.start_distribution"), reqModel, "crowd.start_distribution");
    }

    @Override
    protected void takePhoneResult(final TResult result, String msg, int type) {

        // Only results with type 1 are handled here. Other photo results are ignored.
        if (type == 1) {
            if (result != null) {
                File file = new File(result.getImage().getOriginalPath());
                imageFilePath = result.getImage().getOriginalPath();
                // 300 * 1024 = 307200 bytes. A 400 KB original (409600 bytes) is swapped for its
                // compressed path, while a 200 KB one keeps the original path.
                if (file.length() > 300 * 1024) {
                    imageFilePath = result.getImage().getCompressPath();
                }
                // Refreshes the preview so the new photo replaces the old one or the retake
                // prompt.
                setBtimap();
            }
        }
    }

    private void dialogDismiss() {
        // Opens PickupActivity with the order id as "value" and the order number as "order_sn",
        // each only when non-null. It then finishes this screen so going back does not return to
        // it.
        Intent intent = new Intent(TakePictureUpLoadActivity.this, PickupActivity.class);
        Bundle bundle = new Bundle();
        if (order_id != null) {
            bundle.putString("value", order_id);
        }
        if (orderSn != null) {
            bundle.putString("order_sn", orderSn);
        }
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }


    @Override
    protected void PopItemClick(int type) {
        // The base class handles the item first, then this screen adds its own actions by type.
        super.PopItemClick(type);
        switch (type) {
            case 2:
                // A user who has signed in before goes straight to chat. Otherwise the account is
                // created first, and creation then logs in.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    startHX();
                } else {
                    registerHX();
                }
                break;
            case 1:
                // Builds the cancel-reason picker as a list inside a custom dialog. Confirming it
                // comes back through dialogDismissListener with cancelOrderTag.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ListView listView = new ListView(this);
                listView.setLayoutParams(layoutParams);
                listView.setAdapter(cancleOrderAdapter);
                if (remarkTypeResponses != null) {
                    cancleOrderAdapter.setRemarkTypes(remarkTypeResponses);
                }
                DialogModel dialogModel = new DialogModel();
                dialogModel.setDialogYes("确定");
                dialogModel.setDialogNO("取消");
                dialogModel.setDialogTitle("取消订单的原因");
                dialogModel.setType(cancelOrderTag);
                dialogModel.setIsCustom(1);
                dialogModel.setCustoView(listView);
                msgDialog(dialogModel);


                break;
            case 4:
                // Dials only when requestPermission returns true and the member phone is not
                // blank. When it returns false, a toast asks the user to allow calls.
                if (PermissionUtils.requestPermission(this, Manifest.permission.CALL_PHONE, SDK_PERMISSION_REQUEST1)) {
                    if (!StringUtils.isBlank(memberPhone)) {
                        startActivity(new Intent(
                                Intent.ACTION_CALL, Uri.parse("tel:" + memberPhone)));
                    }
                } else {
                    ToastUtils.showLongToast("请打开拨打电话权限");
                }
                break;
        }
    }

    /**
     * 显示已取件提示对话框，确认后进入取件页面
     */
    public void showMsg(CSModel cs, int tag) {
        MsgReqModel msgReqModel = null;
        // No dialog is shown when the reply has no data or its message is blank.
        if (cs.getData() != null) {
            msgReqModel = JsonUtils.fromJson(cs.getData().toString(), MsgReqModel.class);
            if (StringUtils.isBlank(msgReqModel.getMsg())) {
                return;
            }
        } else {
            return;
        }
        DialogModel dialogModel = new DialogModel();
        // Inflates a custom view whose heading, message text and button are filled in below.
        View customView = LayoutInflater.from(this).inflate(R.layout.view_dialog_view, null);
        dialogModel.setCustoView(customView);
        dialogModel.setIsCustom(2);
        TextView view_head = (TextView) customView.findViewById(R.id.view_head);
        TextView view_content = (TextView) customView.findViewById(R.id.view_content);
        Button button = (Button) customView.findViewById(R.id.btn);

        view_head.setText("已取件");
        view_content.setText(msgReqModel.getMsg());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button closes the dialog itself and then performs the same navigation as
                // dialogDismiss.
                if (msgDialog != null) {
                    msgDialog.dismissAllowingStateLoss();
                }
                Intent intent = new Intent(TakePictureUpLoadActivity.this, PickupActivity.class);
                Bundle bundle = new Bundle();
                if (order_id != null) {
                    bundle.putString("value", order_id);
                }
                if (orderSn != null) {
                    bundle.putString("order_sn", orderSn);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
        // tag is showDialogID when called from success, so a confirmed dismissal also routes to
        // dialogDismiss.
        dialogModel.setType(tag);
        msgDialog(dialogModel);

    }

    /**
     * Dialog id for the picked-up message, matched in dialogDismissListener.
     */
    public static final int showDialogID = 10002;

    @Override
    public void dialogDismissListener(boolean isSuccess, int mType) {
        super.dialogDismissListener(isSuccess, mType);
        // Only confirmed dialogs act. Confirming the reason dialog posts crowd.cancel for this
        // order.
        if (isSuccess) {
            switch (mType) {
                case showDialogID:
                    dialogDismiss();
                    break;
                case cancelOrderTag:
                    SendPwdReqModel sendPwdReqModel = new SendPwdReqModel();
                    sendPwdReqModel.setOrder_id(order_id);
                    if (cancleOrderAdapter != null) {
                        // The remark type is the adapter's current selection. If the adapter is
                        // null, the type is left unset.
                        sendPwdReqModel.setRemark_type(cancleOrderAdapter.getSelectedType());
                    }
                    // The reply is handled in success or fail under the tag "crowd.cancel".
                    ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.cancel"), sendPwdReqModel, "crowd.cancel");
                    break;
            }
        }
    }


    public void startHX() {
        // Hides the progress dialog shown while signing in, before chat opens.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // startHX is reached from the login callback, so starting the activity is moved onto the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new IntentBuilder(TakePictureUpLoadActivity.this).setTargetClass(HXActivity.class).setShowUserNick(true).setServiceIMNumber("YOUR_SERVICE_IM_NUMBER").build();
                startActivity(intent);
            }
        });
    }

    /**
     * Created lazily by loginHX. registerHX only shows it when it already exists.
     */
    ProgressDialog progressDialog;

    public void registerHX() {
        // The account name is "husz" plus the stored user's phone, and the password comes from the
        // hx_password string. loginHX uses the same pair.
        MyDataModel mMyDataModel = PrefsUtils.loadObject(getBaseContext(), "USERINFO", MyDataModel.class);
        //环信注册；
        if (progressDialog != null) {
            progressDialog.setMessage("正在登录客服系统...");
            progressDialog.show();
        }
        ChatClient.getInstance().createAccount("husz" + mMyDataModel.getCrowd_phone(), getString(R.string.hx_password), new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Login after account creation is run on the UI thread because loginHX
                        // touches the progress dialog.
                        loginHX();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // Error 203 from account creation still goes on to login. Any other error hides
                // the progress dialog and says the sign-in failed.
                if (code == 203) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginHX();
                        }
                    });
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtils.showShortToast("客服系统登录失败");

                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    public void loginHX() {
        // Created on first login so the sign-in message can be shown.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog != null) {
            progressDialog.setMessage("正在登录客服系统...");
            progressDialog.show();
        }
        MyDataModel mMyDataModel = PrefsUtils.loadObject(getBaseContext(), "USERINFO", MyDataModel.class);

        // Logs in with the same name and password that registerHX uses to create the account.
        ChatClient.getInstance().login("husz" + mMyDataModel.getCrowd_phone(), getString(R.string.hx_password), new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                // startHX moves itself onto the UI thread, so no post is needed here.
                startHX();
            }

            @Override
            public void onError(final int code, final String error) {


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 204 falls back to creating the account, which calls loginHX again
                        // on success. Any other code hides the progress dialog and says the sign-in
                        // failed.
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
     * Adapter for the cancel reasons, created in init2 and read when the reason dialog is
     * confirmed.
     */
    RemarkTypeAdapter cancleOrderAdapter;
    /**
     * Starts empty and is replaced by the "orderCancleData" extra in init2, which may make it
     * null.
     */
    List<RemarkTypeResponse> remarkTypeResponses = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the app's location running, and startDistribution sends its latitude and
        // longitude.
        CSApp.getInstance().startLocationIfStopped();
        // Each time the screen returns, the progress circle is cleared and hidden.
        circleProgressbar.setProgress(0);
        circleProgressbar.setVisibility(View.GONE);
    }

    /**
     * Dialog type for the cancel-reason dialog, matched in dialogDismissListener.
     */
    private static final int cancelOrderTag = 17;

    @Override
    public void imgStart(long allBytes, long currentBytes, boolean complete, String tag) {

    }

    @Override
    public void imgProgress(int currentBytes, String tag) {
        // The upload reports progress here, and the value goes to the circle through
        // setProgressNotInUiThread instead of through a Handler.
        circleProgressbar.setProgressNotInUiThread(currentBytes);
    }

    @Override
    public void imgEnd(long allBytes, long currentBytes, boolean complete, String tag) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A refused call permission shows a hint and returns before the base class sees the
        // result. Other request codes go straight to super.
        if (requestCode == SDK_PERMISSION_REQUEST1) {
            if (!PermissionUtils.isAllGranted(grantResults)) {
                ToastUtils.showShortToast("请到权限管理软件中手动打开拨打电话权限");
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
