/*
 * Builds a menu screen of six rows: five open another activity, and the customer-service row
 * starts the helpdesk chat. That row goes straight to startHX when ChatClient reports an earlier
 * login, and to registerHX otherwise. registerHX creates an account named "husz" plus the stored
 * crowd phone and then calls loginHX. loginHX signs in with the same name and password and, on
 * success, calls startHX, which opens HXActivity through IntentBuilder. SDK error codes route
 * between the two: 203 during registration continues to login, and 204 during login goes back to
 * registration.
 */
package com.ixrano.courier.activities.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.ixrano.courier.Model.RespParam.MyDataModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.BaseActivity;

public class LeftListActivity extends BaseActivity{

    private RelativeLayout rl_rz,rl_sc,rl_cjwt,rl_kf,rl_set,rl_aboutus;
    /**
     * Created in loginHX on first use and shared by registerHX and startHX, which both check it
     * for null first.
     */
    ProgressDialog progressDialog;
    @Override
    protected void findViewById() {
        rl_rz = (RelativeLayout)findViewById(R.id.rl_rz);
        rl_sc = (RelativeLayout)findViewById(R.id.rl_sc);
        rl_cjwt = (RelativeLayout)findViewById(R.id.rl_cjwt);
        rl_kf = (RelativeLayout)findViewById(R.id.rl_kf);
        rl_set = (RelativeLayout)findViewById(R.id.rl_set);
        rl_aboutus = (RelativeLayout) findViewById(R.id.rl_aboutus);

        rl_rz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftListActivity.this,MyActivity.class);
                startActivity(intent);
            }
        });
        rl_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftListActivity.this,RulesActivity.class);
                startActivity(intent);
            }
        });
        rl_cjwt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftListActivity.this,CommonProblemActivity.class);
                startActivity(intent);
            }
        });
        rl_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored session skips both registration and login.
                if (ChatClient.getInstance().isLoggedInBefore()){
                    startHX();
                }else {
                    registerHX();
                }
            }
        });
        rl_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(LeftListActivity.this,SettingActivity.class);
                startActivity(intent);
            }
        });
        rl_aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftListActivity.this,AboutActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void init() {
        titleAdapter("更多");
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_left;
    }
    public void registerHX(){
        // Reads the saved user from preferences under "USERINFO"; with a crowd phone of 5550100,
        // for example, the account name is husz5550100.
        MyDataModel myDataModel = PrefsUtils.loadObject(getBaseContext(), "USERINFO",MyDataModel.class);
        String phone = myDataModel.getCrowd_phone();
        // The dialog exists only after loginHX has run once, so a first registration shows no
        // progress.
        if (progressDialog!=null){
            progressDialog.setMessage("正在登录客服系统...");
            progressDialog.show();
        }
        ChatClient.getInstance().createAccount("husz"+phone, getString(R.string.hx_password), new com.hyphenate.helpdesk.callback.Callback(){

            @Override
            public void onSuccess() {
                // The SDK callback is moved to the UI thread before loginHX, which creates and
                // shows the ProgressDialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginHX();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // Code 203 is handled like success and goes on to login. Any other error closes
                // the progress dialog and says the sign-in failed.
                if (code==203) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginHX();
                        }
                    });
                }else {
                    if(progressDialog!=null){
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
    public void loginHX(){
        // Creating the dialog here lets registerHX show it on later attempts.
        if(progressDialog==null){
            progressDialog = new ProgressDialog(this);
        }
        if (progressDialog!=null){
            progressDialog.setMessage("正在登录客服系统...");
            progressDialog.show();
        }
        MyDataModel myDataModel = PrefsUtils.loadObject(getBaseContext(), "USERINFO",MyDataModel.class);
        String phone = myDataModel.getCrowd_phone();
        // Uses the same hx_password string resource as account creation, so a newly created
        // account can sign in.
        ChatClient.getInstance().login("husz"+phone, getString(R.string.hx_password), new com.hyphenate.helpdesk.callback.Callback(){

            @Override
            public void onSuccess() {

                // startHX posts the activity start to the UI thread itself, so it is called
                // directly from the SDK callback.
                startHX();

            }

            @Override
            public void onError(final int code, String error) {
                // Handled on the UI thread because the dialog may be shown again through
                // registerHX or dismissed here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 204 goes back to registerHX. Any other code closes the dialog and
                        // says the sign-in failed.
                        if (code==204) {
                            registerHX();
                        }
                        if (code!=204&&progressDialog!=null) {
                            progressDialog.dismiss();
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

    public void startHX(){
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Builds the helpdesk intent for HXActivity with user nicknames shown and the
                // service number set on the builder.
                Intent intent = new IntentBuilder(LeftListActivity.this)
                        .setTargetClass(HXActivity.class)
                        .setShowUserNick(true)
                        .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                        .build();
                startActivity(intent);
            }
        });

    }
}
