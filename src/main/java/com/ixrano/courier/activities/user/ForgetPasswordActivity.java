/*
 * Resets the account password using a phone verification code. The SMS code is requested through
 * CountDownBtn, whose getYZM callback stores the captcha key, while the voice code is requested
 * through "captcha.sms", whose reply stores the key in success. Submit sends the phone number,
 * that key, the typed code and the new password as "crowd.forget_password", and success then opens
 * the login screen and finishes.
 */
package com.ixrano.courier.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrano.courier.IInterface.ICountBtnCallback;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.CaptchaReqModel;
import com.ixrano.courier.Model.ReqParam.ForgetPasswordReqModel;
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

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener,ICountBtnCallback,IHttpCallBack{
    CountDownBtn btn_get_verification_code;
    Button btn_submit;
    EditText edit_phonenum_forgetpassword,edit_setpassword_forgetpassword,edit_verification_code_forgetpassword;
    /**
     * Null until getYZM or a "captcha.sms" reply sets it. Submit does not check it, so a submit
     * before any code request sends a null key.
     */
    private String smsKey;
    TextView tv_voice_code;

    @Override
    protected int setContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void findViewById() {
        edit_phonenum_forgetpassword=(EditText)findViewById(R.id.edit_phonenum_forgetpassword);
        edit_setpassword_forgetpassword=(EditText)findViewById(R.id.edit_setpassword_forgetpassword);
        edit_verification_code_forgetpassword=(EditText)findViewById(R.id.edit_verification_code_forgetpassword);
        btn_get_verification_code=(CountDownBtn)findViewById(R.id.btn_get_verification_code);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        tv_voice_code = (TextView)findViewById(R.id.tv_voice_code);
        tv_voice_code.setOnClickListener(this);

    }

    @Override
    protected void init() {
        // Any non-null extras bundle selects the change-password title; its contents are never
        // read.
        Bundle bundle = getIntent().getExtras();
        String title = "";
        if (bundle != null) {
            title="修改密码";
        } else {
            title="忘记密码";
        }
        titleAdapter(title, true, false);
        btn_get_verification_code.setOnClickListener(this);
        btn_get_verification_code.setICountBtnCallback(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_get_verification_code:
                if (StringUtils.isBlank(edit_phonenum_forgetpassword.getText().toString())) {
                    ToastUtils.showShortToast("请输入手机号码");
                    return;
                }
                // Only a length under 11 is rejected, so a 10-digit number stops here and a
                // 12-digit number passes.
                if (edit_phonenum_forgetpassword.getText().toString().length() < 11) {
                    ToastUtils.showShortToast("手机号码位数不对");
                    return;
                }
                // The countdown button makes the request with this number and reports the captcha
                // model back through getYZM.
                btn_get_verification_code.start(edit_phonenum_forgetpassword.getText().toString());
                break;
            case R.id.btn_submit:
                if(StringUtils.isBlank(edit_phonenum_forgetpassword.getText().toString())){
                    ToastUtils.showToast(this,"请输入手机号");
                    return;
                }
                if(StringUtils.isBlank(edit_setpassword_forgetpassword.getText().toString())){
                    ToastUtils.showToast(this,"请输入密码");
                    return;
                }
                if(StringUtils.isBlank(edit_verification_code_forgetpassword.getText().toString())){
                    ToastUtils.showToast(this,"请输入验证码");
                    return;
                }
                // smsKey holds the key from the most recent code request, whether that was SMS or
                // voice.
                ForgetPasswordReqModel forgetPasswordReqModel = new ForgetPasswordReqModel(edit_phonenum_forgetpassword.getText().toString(), smsKey, edit_verification_code_forgetpassword.getText().toString(), edit_setpassword_forgetpassword.getText().toString());
                ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.forget_password"), forgetPasswordReqModel, "crowd.forget_password");
                break;
            // Uses the same two phone checks as the SMS button, then asks for a voice code.
            case  R.id.tv_voice_code:
                if (StringUtils.isBlank(edit_phonenum_forgetpassword.getText().toString())) {
                    ToastUtils.showShortToast("请输入手机号码");
                    return;
                }
                if (edit_phonenum_forgetpassword.getText().toString().length() < 11) {
                    ToastUtils.showShortToast("手机号码位数不对");
                    return;
                }
                voiceCode(edit_phonenum_forgetpassword.getText().toString());
        }

    }
    @Override
    public void getYZM(CaptchaRespModel model) {
        smsKey=model.getCaptcha_key();
    }
    /**
     * The null check lets this run safely before findViewById has bound the field.
     */
    public void setYZM(String code){
        if(edit_verification_code_forgetpassword!=null){
            edit_verification_code_forgetpassword.setText(code);
        }
    }
    /**
     * A failed "crowd.forget_password" reply does nothing, so the user stays on the form. For
     * "captcha.sms", the toast appears before parsing, whatever isSuccess says.
     */
    @Override
    public void success(CSModel csModel, String action) {
        if ("crowd.forget_password".equals(action)) {
            if (csModel.isSuccess()) {
                ToastUtils.showToast(this,"更改密码成功");
                startActivity(LoginActivity.class, null);
                finish();
            }
        }
        else if("captcha.sms".equals(action)){
            ToastUtils.showShortToast("电话拨打中请稍等");
            CaptchaRespModel captchaRespModel = JsonUtils.fromJson(csModel.getData().toString(), CaptchaRespModel.class);
            if (captchaRespModel == null) {
                return;
            }
            smsKey=captchaRespModel.getCaptcha_key();
        }

    }

    @Override
    public void fail(CSModel csModel, String action) {

    }
    /**
     * Sends the phone number with "1" as the second CaptchaReqModel argument; success handles the
     * reply under "captcha.sms".
     */
    public void voiceCode(String phonenum){
        CaptchaReqModel captchaReqModel  = new CaptchaReqModel(phonenum, "1");
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "captcha.sms"), captchaReqModel, "captcha.sms");
    }
}
