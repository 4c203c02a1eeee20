/*
 * A button that requests an SMS captcha for a phone number and then counts down 60 seconds before
 * offering a resend. start() posts the "captcha.sms" request with this button as the callback.
 * When success() gets data, it starts the timer and hands the parsed response to the registered
 * ICountBtnCallback. The timer restyles the button on each tick and restores the red, fixed-width
 * style when the count ends.
 */
package com.ixrano.courier.View;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixrano.courier.IInterface.ICountBtnCallback;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.CaptchaReqModel;
import com.ixrano.courier.Model.RespParam.CaptchaRespModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

/**
 * 验证码倒计时按钮<br>
 */
public class CountDownBtn extends AppCompatButton implements IHttpCallBack {

    private String text = "验证码";
    private ICountBtnCallback callback;

    public CountDownBtn(Context context) {
        super(context);
        this.setText(text);
    }

    public CountDownBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setText(text);
    }

    public void setICountBtnCallback(ICountBtnCallback callback) {
        this.callback = callback;
    }

    /**
     * The countdown does not start here; it starts only when the server reply carries data.
     */
    public void start(String phone) {

        CaptchaReqModel reqModel = new CaptchaReqModel(phone);
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "captcha.sms"), reqModel, "captcha.sms");

        if (this.getText() != null) {
            text = this.getText().toString();
        }

    }

    @Override
    public void fail(CSModel model, String tag) {

    }

    @Override
    public void success(CSModel model, String tag) {

        // A reply without data is routed to fail(), which does nothing, so the button keeps its
        // current state.
        if (model.getData() != null) {
            timer.start();
            String json = model.getData().toString();
            CaptchaRespModel respModel = JsonUtils.fromJson(json, CaptchaRespModel.class);
            if (callback != null) {
                callback.getYZM(respModel);
            }
        } else {
            fail(model, tag);
        }
    }

    /**
     * The timer is built when the button is constructed, runs 60 s with 1 s ticks, and is shared
     * by every start() call on this button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            CountDownBtn.this.setBackgroundColor(Color.TRANSPARENT);
            CountDownBtn.this.setTextColor(CountDownBtn.this.getResources().getColor(R.color.edit_hint));

            ViewGroup.LayoutParams lp = CountDownBtn.this.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            CountDownBtn.this.setLayoutParams(lp);

            // Seconds are truncated: 59400 ms left shows "59秒后重发".
            CountDownBtn.this.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            CountDownBtn.this.setBackgroundResource(R.drawable.btn_red_selector);
            CountDownBtn.this.setTextColor(CountDownBtn.this.getResources().getColor(R.color.white));
            CountDownBtn.this.setEnabled(true);

            ViewGroup.LayoutParams lp = CountDownBtn.this.getLayoutParams();
            // The width goes back to the size_54 dimension; during the count it was WRAP_CONTENT
            // so the longer text fits.
            lp.width = (int) CountDownBtn.this.getResources().getDimension(R.dimen.size_54);
            CountDownBtn.this.setLayoutParams(lp);

            CountDownBtn.this.setText("重发");
        }
    };

}
