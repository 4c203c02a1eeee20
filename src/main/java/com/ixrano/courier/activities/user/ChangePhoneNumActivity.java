/*
 * Lets the user move their account to a new phone number. They enter the number, get a code either
 * as a text through the countdown button or as a voice call, and then submit the number, code key,
 * code and password. Both code paths store the returned captcha key in smsKey, which the submit
 * request carries. When the server reports success, a toast shows, the login screen opens and this
 * screen closes.
 */
package com.ixrano.courier.activities.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrano.courier.IInterface.ICountBtnCallback;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.CaptchaReqModel;
import com.ixrano.courier.Model.ReqParam.ChangePhonenumModel;
import com.ixrano.courier.Model.RespParam.CaptchaRespModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.CountDownBtn;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

/**
 * 修改手机号
 */
public class ChangePhoneNumActivity extends BaseActivity implements View.OnClickListener,ICountBtnCallback, IHttpCallBack {

    CountDownBtn btn_get_verification_code;
    EditText edit_password_changePhonenum, edit_verification_code_changephonenum, edit_Phonenum;
    Button btn_submit;
    /**
     * Key of the most recently issued code. getYZM sets it for the countdown button, and the
     * captcha.sms answer sets it for voice codes. It stays null until one of them arrives.
     */
    private String smsKey;
    TextView tv_voice_code;
    @Override
    protected void findViewById() {
        edit_password_changePhonenum = (EditText) findViewById(R.id.edit_password_changePhonenum);
        edit_Phonenum = (EditText) findViewById(R.id.edit_Phonenum);
        edit_verification_code_changephonenum = (EditText) findViewById(R.id.edit_verification_code_changephonenum);
        btn_get_verification_code = (CountDownBtn) findViewById(R.id.btn_get_verification_code);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_voice_code = (TextView) findViewById(R.id.tv_voice_code);

    }

    @Override
    protected void init() {
        // 标题
        titleAdapter(getResources().getString(R.string.change_phonenum_title), true, false);
        btn_get_verification_code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_get_verification_code.setICountBtnCallback(this);
        tv_voice_code.setOnClickListener(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_changephonenum;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verification_code:
                // Only blank input and input shorter than 11 characters are rejected here. A
                // number that passes is handed to the countdown button, which requests the text
                // code.
                if (StringUtils.isBlank(edit_Phonenum.getText().toString())) {
                    ToastUtils.showShortToast("请输入手机号码");
                } else if (edit_Phonenum.getText().toString().length() < 11) {
                    ToastUtils.showShortToast("手机号码位数不对");
                } else {
                    btn_get_verification_code.start(edit_Phonenum.getText().toString());
                }
                break;

            // Applies the same number checks as the text code, but the request goes out directly
            // through voiceCode.
            case R.id.tv_voice_code://语音验证码
                if (StringUtils.isBlank(edit_Phonenum.getText().toString())) {
                    ToastUtils.showShortToast("请输入手机号码");
                } else if (edit_Phonenum.getText().toString().length() < 11) {
                    ToastUtils.showShortToast("手机号码位数不对");
                } else {
                    voiceCode(edit_Phonenum.getText().toString());
                }

                break;

            case R.id.btn_submit:
                // Fields are checked in the order phone, password, code, so only the first missing
                // one is reported. smsKey is not checked and is sent as it stands.
                if (StringUtils.isBlank(edit_Phonenum.getText().toString())) {
                    ToastUtils.showToast(this, "请输入手机号");
                } else if (StringUtils.isBlank(edit_password_changePhonenum.getText().toString())) {
                    ToastUtils.showToast(this, "请输入密码");
                } else if (StringUtils.isBlank(edit_verification_code_changephonenum.getText().toString())) {
                    ToastUtils.showToast(this, "请输入验证码");
                } else {

                    ChangePhonenumModel changePhonenumModel = new ChangePhonenumModel(edit_Phonenum.getText().toString(), smsKey, edit_verification_code_changephonenum.getText().toString(), edit_password_changePhonenum.getText().toString());
                    ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.change_phone"), changePhonenumModel, "crowd.change_phone");
                }
                break;
        }

    }

    @Override
    public void getYZM(CaptchaRespModel captchaRespModel) {
        smsKey = captchaRespModel.getCaptcha_key();
    }

    @Override
    public void success(CSModel resultModel, String tag) {
        if ("crowd.change_phone".equals(tag)) {
            if (resultModel.isSuccess()) {
                ToastUtils.showToast(this, "更改手机号成功");
                // The login screen opens and this screen finishes only when the server flags
                // success. Otherwise the form stays as it is.
                startActivity(LoginActivity.class,null);
                finish();
            }
        } else if ("captcha.sms".equals(tag)) {
           // The toast shows before the data is parsed, so it appears even when no key can be read
           // from the answer.
           ToastUtils.showShortToast("电话拨打中请稍等");
            CaptchaRespModel captchaRespModel = JsonUtils.fromJson(resultModel.getData().toString(), CaptchaRespModel.class);
            if (null == captchaRespModel) {
                return;
            }
            smsKey = captchaRespModel.getCaptcha_key();
        }
    }

    @Override
    public void fail(CSModel resultModel, String tag) {

    }

    /**
     * Requests a code for the given number with the fixed second argument "1". The answer arrives
     * in success under tag captcha.sms.
     */
    public void voiceCode(String mobile) {
        CaptchaReqModel captchaReqModel = new CaptchaReqModel(mobile, "1");
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "captcha.sms"), captchaReqModel, "captcha.sms");
    }
}
