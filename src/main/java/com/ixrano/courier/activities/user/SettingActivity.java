/*
 * Settings screen whose rows open other user screens or start an update check. Its exit button
 * opens a confirmation dialog at the bottom, and confirming it logs the user out. The layout comes
 * from data binding: setContentView returns 0, setDataBindingContentView supplies the view, and
 * onClickView dispatches clicks by view id. Logout first signs out of ChatClient and then posts
 * the encrypted "crowd.login_out" request. When the success callback arrives with that tag, stored
 * session values are cleared, the daemon service flag is switched off and the login screen opens.
 */
package com.ixrano.courier.activities.user;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.Model.RespParam.UpdateAppResModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.DaemonServiceHelper;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.update.UpdateChecker;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.databinding.SettingBinding;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class SettingActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {
    SettingBinding activitySettingBinding;

    /**
     * Cached user profile, read from preferences under "USERINFO" when the layout is inflated.
     */
    MyDataModel myData;
    private UpdateAppResModel respone;

    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void init() {
        titleAdapter(getResources().getString(R.string.setting_title), true, false);
        // initExitDialog has to run before the two listeners are set, because exit and cancle stay
        // null until it creates them.
        initExitDialog();
        exit.setOnClickListener(this);
        cancle.setOnClickListener(this);

    }

    @Override
    public View setDataBindingContentView() {
        View rootView = getWindow().getDecorView();
        // Inflated with the decor view as parent but not attached to it; the root goes back to the
        // caller as the screen's content.
        activitySettingBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_setting, (ViewGroup) rootView, false);
        myData = PrefsUtils.loadObject(SettingActivity.this, "USERINFO", MyDataModel.class);
        activitySettingBinding.setActivity(this);
        return activitySettingBinding.getRoot();
    }

    public void onClickView(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_version_update:
                // The UpdateChecker instance is not stored; the check is started just by
                // constructing it.
                new UpdateChecker(this, 1);
                break;
            case R.id.rl_edit_info:
                intent = new Intent(this, EditUserInfoActivity.class);
                break;
            case R.id.rl_change_phonenum:
                intent = new Intent(this, ChangePhoneNumActivity.class);
                break;
            case R.id.rl_change_password:
                intent = new Intent(this, ForgetPasswordActivity.class);
                // ForgetPasswordActivity is reused here to change the password, with "enter" set
                // to "1".
                intent.putExtra("enter", "1");
                break;
            case R.id.rl_about:
                intent = new Intent(this, AboutActivity.class);
                break;
            case R.id.rl_common_problem:
                intent = new Intent(this, CommonProblemActivity.class);
                break;
            case R.id.rl_faceback:
                intent = new Intent(this, FaceBackActivity.class);
                break;
            case R.id.btn_exit:
                exitDialog.show();
                // The dialog spans the full width. This must run after show() so the window is attached.
                exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.cancle:
                exitDialog.dismiss();
                break;
            default:
                break;
        }
        // Cases that only act on the exit dialog leave intent null and return here.
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }


    Dialog exitDialog;
    View exitView;
    TextView exit;
    TextView cancle;

    /**
     * Builds the exit dialog once: inflates takepicture_dialog, takes the confirm and cancel views
     * from it, and makes the dialog cancelable and anchored at the bottom with a custom animation.
     * The dialog width is set later, after show.
     */
    public void initExitDialog() {
        exitView = LayoutInflater.from(SettingActivity.this)
                .inflate(R.layout.takepicture_dialog, null);// 窗口布局
        exit = exitView.findViewById(R.id.exit_ok);
        cancle = exitView.findViewById(R.id.cancle);

        if (exitView != null) {

            exitDialog = new Dialog(SettingActivity.this, R.style.mydialog);
            exitDialog.setContentView(exitView);
            exitDialog.setCancelable(true);
            exitDialog.setCanceledOnTouchOutside(true);
            Window w = exitDialog.getWindow();
            w.setWindowAnimations(R.style.AlterDialogAnima);
            w.setGravity(Gravity.BOTTOM);

        }
    }

    /**
     * Handles only the dialog's two buttons. Confirming does not close the dialog; success closes
     * it once the logout request has returned.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.exit_ok:
                exitApp();
                break;

            case R.id.cancle:
                exitDialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void exitApp() {
        try {
            // Any exception from the chat logout is caught and ignored, so the server logout below
            // still runs.
            ChatClient.getInstance().logout(true, null);
        } catch (Exception e) {
        }
        ParamModel paramModel = new ParamModel();
        // The ApiCallback tagged "crowd.login_out" reports the result to success or fail with that
        // same tag.
        ApiClient.getInstance().postEncrypted(new ApiCallback(SettingActivity.this, "crowd.login_out"), paramModel, "crowd.login_out");
    }

    @Override
    public void success(CSModel data, String tag) {

        if ("crowd.login_out".equals(tag)) {
            exitDialog.dismiss();
            // Only these four keys go to retainKeys. After that, user id and session are reset to
            // empty strings. SplashActivity reads the same "UESRID" and "USERSESSION" keys to
            // decide whether to send the user to login.
            String[] keys = new String[]{"GUIDE", "PushToken", "Haded", "UUID"};
            PrefsUtils.retainKeys(keys);
            PrefsUtils.putString(SettingActivity.this, "UESRID", "");
            PrefsUtils.putString(SettingActivity.this, "USERSESSION", "");
            PrefsUtils.putString(getBaseContext(), "Is_exam_pass", "");//是否通过考试
            PrefsUtils.putString(getBaseContext(), "Ratify_status", "");//是否审核。
            PrefsUtils.putString(getBaseContext(), "is_open", "");//提醒开启
            // Switches off the daemon service flag before the login screen opens.
            DaemonServiceHelper.setDaemonServiceRunning(SettingActivity.this, false);
            startActivity(LoginActivity.class, null);

        }

    }

    /**
     * On failure the dialog stays open and no stored values are cleared.
     */
    @Override
    public void fail(CSModel data, String tag) {

    }

    @Override
    public void dialogDismissListener(boolean isSuccess, int type) {
        super.dialogDismissListener(isSuccess, type);

    }
}
