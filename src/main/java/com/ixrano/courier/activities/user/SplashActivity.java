/*
 * Splash screen that shows the app version and, two seconds later, sends the user to the guide,
 * login, profile or home screen, then finishes. The delayed runnable is posted in onResume and
 * removed in onStop and onDestroy. Leaving the screen before it fires cancels the routing, and
 * coming back posts it again. When the launch intent carries an "IS_NOTI" bundle, nothing is
 * posted.
 */
package com.ixrano.courier.activities.user;

import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.activities.order.HomeActivity;

public class SplashActivity extends BaseActivity {
    TextView tv_version;

    private final int SDK_PERMISSION_REQUEST = 127;

    @Override
    protected void findViewById() {

        tv_version = findViewById(R.id.tv_version);
    }

    @Override
    protected void init() {
        tv_version.setText("V" + AppUtils.getVersionName(this));
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            // Returns before posting, so the screen stays up and does not route.
            if (getIntent().getBundleExtra("IS_NOTI") != null) {
                return;
            }
        }
        handler.postDelayed(runnable, 2000);


    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            String userID = PrefsUtils.getString2("UESRID");
            String userSession = PrefsUtils.getString2("USERSESSION");
            // Routing order: a blank "Haded" opens GiuideActivty. Otherwise a blank user id or
            // session opens login. Otherwise the stored profile decides.
            if (StringUtils.isBlank(PrefsUtils.getString2("Haded"))) {
                //判断是否第一次安装
                startActivity(GiuideActivty.class, null);
            } else {
                if (StringUtils.isBlank(userID) || StringUtils.isBlank(userSession)) {
                    startActivity(LoginActivity.class, null);
                } else {
                    MyDataModel myData = PrefsUtils.loadObject(SplashActivity.this.getBaseContext(), "USERINFO", MyDataModel.class);
                    // Example: is_exam_pass 2, or ratify_status 1 or 2, opens MyActivity with
                    // "isNOBack" true. Any other values, or no stored profile, open HomeActivity.
                    if (myData != null && (myData.getIs_exam_pass() == 2 || myData.getRatify_status() == 1 || myData.getRatify_status() == 2)) {
                        Intent mIntent = new Intent(SplashActivity.this, MyActivity.class);
                        mIntent.putExtra("isNOBack",true);
                        startActivity(mIntent);
                    } else {
                        startActivity(HomeActivity.class, null);
                    }

                }
            }


            // Runs after every branch, so the splash screen does not stay behind the next screen.
            finish();
        }
    };
}
