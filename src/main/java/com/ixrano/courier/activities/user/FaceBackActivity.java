/*
 * Collects free-text feedback and posts it with action "question.add". The submit click checks
 * that the text is not blank, faceback sends it, and success closes the screen once any non-null
 * reply arrives.
 */
package com.ixrano.courier.activities.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.FacebackModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class FaceBackActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack{
    EditText edit_faceback;
    Button btn_submit_faceback;

    private void faceback() {
        // Sends the text exactly as typed; the only check before this is the blank test in
        // onClick.
        FacebackModel facebackModel = new FacebackModel(edit_faceback.getText().toString());
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "question.add"), facebackModel, "question.add");
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_faceback;
    }

    @Override
    protected void findViewById() {
        edit_faceback = (EditText)findViewById(R.id.edit_faceback);
        btn_submit_faceback = (Button)findViewById(R.id.btn_submit_faceback);
    }

    @Override
    protected void init() {
        titleAdapter(getResources().getString(R.string.faceback), true, false);
        btn_submit_faceback.setOnClickListener(this);
    }

    @Override
    public void fail(CSModel csModel, String action) {

    }

    /**
     * The screen finishes whenever a non-null reply arrives, even if isSuccess is false; only the
     * success toast depends on it. A null reply leaves the screen open.
     */
    @Override
    public void success(CSModel csModel, String action) {
        if (csModel == null) {
            return;
        }
        if (csModel.isSuccess()) {
            ToastUtils.showToast(this, getResources().getString(R.string.feedback_success));
        }
        finish();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit_faceback:
                // Input that StringUtils.isBlank rejects shows a prompt and sends no request.
                if(StringUtils.isBlank(edit_faceback.getText().toString())){
                    ToastUtils.showToast(this,"请输入您的意见");
                    return;
                }
                faceback();
                break;
        }
    }
}
