/*
 * Shows an order popup with a contact line, an optional second phone number and a button that asks
 * the server to resend an order password. Callers store the order id, status and texts through a
 * setParam overload before the view is built, because onCreateView copies them into the text views
 * only once. Tapping the resend button closes the dialog, turns the stored status into a flag and
 * posts an encrypted request with this fragment as the callback. Its success and fail methods show
 * a toast when the reply's tag matches the request name, and onStart stretches the window to full
 * width with a faint dim.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.SendPwdReqModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.PermissionUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class SelectDialog extends DialogFragment implements View.OnClickListener, IHttpCallBack{

    private TextView dianhua_btn;
    private TextView dianhua_btn2;

    private TextView secret_btn;

    private String orderId;
    private String phone;
    String content;

    private String statu;//重发密码状态
    private String phone2;// 副联系电话

    /**
     * Request code checked in onRequestPermissionsResult; only denials for this code are reported
     * to the user.
     */
    private int SDK_PERMISSION_REQUEST1 = 121;

    public SelectDialog() {
    }

    public static SelectDialog newInstance() {
        return new SelectDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature only works before the window gets content, so the title bar is dropped
        // here before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_order_select, null);
        dianhua_btn = (TextView) v.findViewById(R.id.dianhua_btn);
        dianhua_btn2 = (TextView) v.findViewById(R.id.dianhua_btn2);
        secret_btn = (TextView) v.findViewById(R.id.secret_btn);
        dianhua_btn2.setOnClickListener(this);
        dianhua_btn.setOnClickListener(this);
        secret_btn.setOnClickListener(this);
        // content and phone2 are read only here, so setParam calls made after the view exists do
        // not change these texts.
        dianhua_btn.setText(content);

        // A null second phone shows as empty text instead.
        dianhua_btn2.setText(phone2 == null ? "" : phone2);
        return v;
    }

    @Override
    public void onClick(View v) {
        if(v == dianhua_btn){
        }else if(v == dianhua_btn2) {
        }else if(secret_btn==v){
            try {
                // The dialog is closed before the request is sent, so the result toast appears
                // after it is gone.
                dismiss();
                // A blank status sends nothing; a status that is not an integer makes parseInt
                // throw into the catch below, so nothing is sent either.
                if (!StringUtils.isBlank(statu)) {
                    reSecret(orderId, Integer.parseInt(statu));
                }
            } catch (Exception e) {

            }
        }
    }

    private void reSecret(String orderId, int status) {
        SendPwdReqModel sp = new SendPwdReqModel(orderId);
        // Status 40 or below maps to flag 1 and anything higher to 2, e.g. "35" gives 1 and "50"
        // gives 2.
        int flag = status <= 40 ? 1 : 2;
        sp.setFlag(flag);
        // The request name doubles as the callback tag, which success and fail compare against to
        // pick their toast.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.send_password"), sp, "crowd.send_password");
    }

    @Override
    public void fail(CSModel model, String tag) {
        if("crowd.send_password".equals(tag)){
            ToastUtils.showShortToast("重发密码失败");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog and its window exist, so the window animation can be set on its
        // attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogWindowAnim;  //设置窗口弹出动画
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a denial for request 121 shows the toast; a full grant for that code, or any other
        // request code, goes to the superclass.
        if (requestCode == SDK_PERMISSION_REQUEST1 && !PermissionUtils.isAllGranted(grantResults)) {
            ToastUtils.showShortToast("请到权限管理软件中手动打开拨打电话权限");
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 0.1 darkens the screen behind the dialog only slightly.
        params.dimAmount = 0.1f;

        // Width fills the screen and height follows the content; the changed attributes take
        // effect once written back with setAttributes.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Unlike the four-argument overload, this one keeps the second phone button visible and gives
     * it a number.
     */
    public void setParam(String orderId, String phone, String statu, String content, String phone2) {
        this.orderId = orderId;
        this.phone = phone;
        this.phone2 = phone2;
        this.statu = statu;
        this.content = content;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final Activity activity = getActivity();
        // A hosting activity that implements OnDismissListener is told about every dismissal,
        // including the one made before a resend request.
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    public void setParam(String orderId, String phone, String statu, String content) {
        this.orderId = orderId;
        this.phone = phone;
        this.statu = statu;
        this.content = content;
        // The button exists only after onCreateView, so calling this earlier leaves it visible,
        // showing phone2, which is empty unless set before.
        if (dianhua_btn2 != null) {
            dianhua_btn2.setVisibility(View.GONE);
        }
    }

    @Override
    public void success(CSModel model, String tag) {
        if("crowd.send_password".equals(tag)){
            ToastUtils.showShortToast("重发密码成功");
        }
    }
}
