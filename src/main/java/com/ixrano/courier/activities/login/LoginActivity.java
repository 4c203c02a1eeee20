/*
 * Signs a courier in with phone number and password, then loads the account profile to decide
 * which screen comes next. gotoLogin validates both fields, disables the login button and posts an
 * encrypted crowd.login request. ApiClient reports back through success or fail, keyed by the API
 * name. A crowd.login reply stores the id and session and triggers crowd.get. The crowd.get reply
 * saves the profile flags and opens either HomeActivity or MyActivity. The login button stays
 * disabled from submit until a reply arrives, so repeated taps cannot send duplicate login
 * requests.
 */
package com.ixrano.courier.activities.login;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.IInterface.RightViewClick;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.LoginReqModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.ReqParam.UploadLanLon;
import com.ixrano.courier.Model.RespParam.LoginRespModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppManager;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.DaemonServiceHelper;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.order.HomeActivity;
import com.ixrano.courier.activities.user.ForgetPasswordActivity;
import com.ixrano.courier.activities.user.MyActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class LoginActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    private EditText phone_text;
    private EditText pwd_text;
    private Button login;
    private TextView forgetpassword;

    @Override
    protected void findViewById() {
        // The title bar's right-hand action opens RegisterFirstActivity, so new couriers reach
        // registration from this screen.
        titleAdapter("手机号码登录", "注册", new RightViewClick() {
            @Override
            public void rightViewClick() {
                startActivity(RegisterFirstActivity.class, null);
            }
        });

        phone_text = (EditText) findViewById(R.id.phone_text);
        pwd_text = (EditText) findViewById(R.id.pwd_text);
        login = (Button) findViewById(R.id.login);
        forgetpassword = (TextView) findViewById(R.id.forgetpassword);
    }

    @Override
    protected void init() {
        // Relies on findViewById having assigned login and forgetpassword first; otherwise these
        // calls throw NullPointerException.
        login.setOnClickListener(this);
        forgetpassword.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back is replaced by AppManager.finishAll with this activity and true, rather than just
        // popping this screen.
        AppManager.getInstance().finishAll(LoginActivity.this, true);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields, so only the two registered views
        // trigger anything.
        if (v == login) {
            gotoLogin();
        } else if (v == forgetpassword) {
            startActivity(ForgetPasswordActivity.class, null);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void success(CSModel model, String apiName) {
        // Re-enabled on every reply before any branching, so any response, including one with null
        // data, releases the button disabled in gotoLogin.
        login.setEnabled(true);
        if (model.getData() == null) {
            //登录返回数据为空
            ToastUtils.showShortToast("登录返回数据异常");
            return;
        }
        // Both the login and the profile replies land here; apiName, the name given to
        // ApiCallback, selects the branch.
        if ("crowd.login".equals(apiName)) {
            LoginRespModel loginResp = JsonUtils.fromJson(model.getData().toString(), LoginRespModel.class);
            if (loginResp != null) {

                // The id and session go to two stores, putString2 and putValue. Readers must
                // use these exact key spellings, "UESRID" included.
                PrefsUtils.putString2("UESRID", loginResp.getCrowd_id());
                PrefsUtils.putString2("USERSESSION", loginResp.getCrowd_session());
                //保存账户信息
                PrefsUtils.putValue(this, "UESRID",
                        loginResp.getCrowd_id());
                PrefsUtils.putValue(this, "USERSESSION",
                        loginResp.getCrowd_session());
                //上传位置信息
                if (CSApp.getInstance().longitude > 0.2 && CSApp.getInstance().latitude > 0.2) {
                    UploadLanLon location = new UploadLanLon(CSApp.getInstance().latitude, CSApp.getInstance
                            ().longitude, loginResp.getCrowd_id(), loginResp.getCrowd_session());
                    ApiClient.getInstance().postEncrypted(
                            new ApiCallback(null, "crowd.upload_location"),
                            location, "crowd.upload_location");
                }
            }
            //登录成功立即执行获取个人信息
            ParamModel param = new ParamModel();
            ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get"), param,
                    "crowd.get");

        } else if ("crowd.get".equals(apiName)) {
            MyDataModel myData = JsonUtils.fromJson(model.getData().toString(),
                    MyDataModel.class);
            if (myData == null) {
                ToastUtils.showShortToast("登录返回数据异常");
                return;
            }
            // Flags are stored as strings via + "", so an is_exam_pass of 2 is saved as "2" and
            // readers must parse it back.
            PrefsUtils.putValue(getBaseContext(), "Is_exam_pass", myData.getIs_exam_pass() + "");
            PrefsUtils.putValue(getBaseContext(), "Ratify_status", myData.getRatify_status() + "");
            PrefsUtils.putValue(getBaseContext(), "is_open", myData.getIs_open() + "");
            if (myData != null) {
                PrefsUtils.putObject(getBaseContext(), "USERINFO", myData);
            }

            // Home opens only when is_exam_pass is not 2 and ratify_status is neither 1 nor 2. For
            // example, exam 1 with status 0 goes Home, while status 1 opens MyActivity. Only the
            // Home path starts the daemon service and finishes this activity.
            if (myData.getIs_exam_pass() != 2 && myData.getRatify_status() != 1 && myData.getRatify_status() != 2) {
                DaemonServiceHelper.setDaemonServiceRunning(this, true);
                startActivity(HomeActivity.class, null);
                this.finish();
            } else {
                //进入我的页面
                Intent intent1 = new Intent(LoginActivity.this, MyActivity.class);
                // The isNOBack extra is set to true for MyActivity, and on this path this activity
                // is not finished.
                intent1.putExtra("isNOBack", true);
                startActivity(intent1);
            }
        }
    }

    @Override
    public void fail(CSModel model, String apiName) {
        // Every failure re-enables the button so the user can retry. A host lookup failure arrives
        // as apiName "UnknownHostException" and additionally shows a no-network toast.
        if (login != null) {
            login.setEnabled(true);
        }
        if ("crowd.login".equals(apiName)) {
            login.setEnabled(true);
        }
        if ("UnknownHostException".equals(apiName)) {
            login.setEnabled(true);
            ToastUtils.showShortToast("未连接网络，请检查网络后重试");
        }
    }

    /**
     * Checks phone then password for blank input and stops at the first empty one with a toast; no
     * format or length check is made here. The request also carries the stored push token, device
     * id, device model, OS release and the app's current address.
     */
    private void gotoLogin() {
        if (StringUtils.isBlank(phone_text.getText().toString())) {
            ToastUtils.showToast(getBaseContext(), "请输入手机号码");
            return;
        }
        if (StringUtils.isBlank(pwd_text.getText().toString())) {
            ToastUtils.showToast(getBaseContext(), "请输入密码");
            return;
        }

        // Disabled here and re-enabled only in success or fail.
        login.setEnabled(false);
        String push_Token = PrefsUtils.getString2("PushToken");
        LoginReqModel model = new LoginReqModel(phone_text.getText().toString(), pwd_text.getText().toString(),
                push_Token, AppUtils.getDeviceId(LoginActivity.this),
                Build.MODEL, Build.VERSION.RELEASE, CSApp.getInstance().address);
        ApiClient.getInstance().postEncrypted(
                new ApiCallback(LoginActivity.this, "crowd.login"),
                model, "crowd.login");
    }
}
