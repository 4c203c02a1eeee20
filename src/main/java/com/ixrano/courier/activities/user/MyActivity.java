/*
 * Shows the courier's profile and verification status, refreshed from the server each time the
 * screen resumes. init binds the layout and loads the last cached MyDataModel from the "USERINFO"
 * preference, so clicks can work before any response arrives. onResume posts a "crowd.get"
 * request. Its success callback replaces myData, updates the bound model and status labels, and
 * writes the result back to preferences. That response also sets isNOBack, which onBackPressed
 * reads to block leaving while the exam or verification is unfinished.
 */
package com.ixrano.courier.activities.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.cordova.TestMainActivity;
import com.ixrano.courier.activities.login.RegisterSecondActivity;
import com.ixrano.courier.databinding.MineBinding;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class MyActivity extends BaseActivity implements IHttpCallBack {


    MineBinding activityMyBinding;
    int is_exam_pass;
    String valid_balance;
    MyDataModel myData;
    /**
     * False until a successful response sets it. It is true while the exam flag is 2 or
     * ratify_status is 1 or 2.
     */
    boolean isNOBack;

    @Override
    protected void init() {
        activityMyBinding.setActivity(this);
        // Null when nothing has been cached yet; ClickHandler checks for that before reading it.
        myData = PrefsUtils.loadObject(getBaseContext(), "USERINFO",
                MyDataModel.class);
        activityMyBinding.setListener(new ClickHandler());
    }

    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    public View setDataBindingContentView() {
        View view = getWindow().getDecorView();
        activityMyBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_my,
                (ViewGroup) view, false);
        return activityMyBinding.getRoot();
    }

    @Override
    protected void findViewById() {

    }

    private void getData() {

        ParamModel data = new ParamModel();
        // The string is both the API method and the callback tag, and success matches on it, so
        // both uses must stay identical.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get"),
                data, "crowd.get");
    }

    @Override
    public void onBackPressed() {
        if (!isNOBack)
            super.onBackPressed();
    }

    public class ClickHandler {

        public void handleClick(View view) {
            Intent inten = null;

            switch (view.getId()) {

                case R.id.rl_test:
                    // Without cached data or a first response there is no exam flag to pass on.
                    if (myData == null) return;
                    inten = new Intent(MyActivity.this, TestMainActivity.class);
                    inten.putExtra("is_exam_pass", myData.getIs_exam_pass());
                    break;
                case R.id.rl_rz:
                    inten = new Intent(MyActivity.this, EditUserInfoActivity.class);
                    break;
                case R.id.rl_zj:
                    // Only ratify_status 1 or 2 opens the second registration step. A value of 3,
                    // any other value, or a null myData leaves inten null, so nothing starts.
                    if (myData != null && (myData.getRatify_status() == 1 || myData.getRatify_status() == 2))
                        inten = new Intent(MyActivity.this, RegisterSecondActivity.class);
                    else
                        inten = null;
                    break;
            }
          if (inten==null)return;
            startActivity(inten);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void success(CSModel model, String tag) {
        // A failed result leaves myData, the labels and isNOBack as they were.
        if (!model.isSuccess())
            return;

        if ("crowd.get".equals(tag)) {
            MyDataModel userData = JsonUtils.fromJson(model.getData().toString(),
                    MyDataModel.class);
            if (userData == null)
                return;
            myData = userData;
            valid_balance = userData.getValid_balance();
            activityMyBinding.setMyData(userData);
            is_exam_pass = userData.getIs_exam_pass();
            // Refreshing the cache lets the next init, and QrCodeActivity, which reads the same
            // key, see these values.
            PrefsUtils.putObject(getBaseContext(), "USERINFO", userData);
            if (userData.getIs_exam_pass() == 1) {
                activityMyBinding.tvIspass.setText("通过");
            } else {
                activityMyBinding.tvIspass.setText("未通过");
            }
            if (userData.getRatify_status() == 3) {
                activityMyBinding.tvAuthIspass.setText("已认证");
            } else if (userData.getRatify_status() == 1) {
                activityMyBinding.tvAuthIspass.setText("未认证");
            } else if (userData.getRatify_status() == 2) {
                activityMyBinding.tvAuthIspass.setText("认证中");
            }
            // 考试未通过或尚未认证完成时不允许返回
            if (userData.getIs_exam_pass() == 2 || userData.getRatify_status() == 1 || userData.getRatify_status() == 2) {
               // Example: exam 1 with ratify_status 3 takes the else branch, showing a back button
               // and allowing back. Exam 2 with ratify_status 3 lands here and blocks back.
               titleAdapterWithoutBack("个人信息认证");
                isNOBack = true;
            } else {
                titleAdapter("个人信息认证");
                isNOBack = false;
            }
            // Flags are stored as strings, so 1 becomes "1". RightListActivity blanks these same
            // keys on logout.
            PrefsUtils.putValue(getBaseContext(), "Is_exam_pass", myData.getIs_exam_pass()+"");
            PrefsUtils.putValue(getBaseContext(), "Ratify_status", myData.getRatify_status()+"");
            PrefsUtils.putValue(getBaseContext(), "is_open", myData.getIs_open()+"");

        }
    }

    @Override
    public void fail(CSModel model, String tag) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here means that returning from the edit or registration screens shows the
        // updated status.
        getData();
    }
}
