/*
 * Menu screen of the user area. Its rows open messages, wallet, history orders and feedback, and a
 * dot on the message row tracks the "HASMSG" preference. The exit button opens a bottom dialog
 * built in initExitDialog. Confirming it logs out of the chat client and posts "crowd.login_out".
 * When the success callback arrives with that tag, session preferences are blanked, the daemon
 * flag is turned off and LoginActivity is started.
 */
package com.ixrano.courier.activities.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.ParamModel;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.DaemonServiceHelper;
import com.ixrano.courier.Utils.PrefsUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.login.LoginActivity;
import com.ixrano.courier.activities.order.HistoryOrders;
import com.ixrano.courier.activities.wallet.WalletActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

public class RightListActivity extends BaseActivity implements View.OnClickListener,IHttpCallBack {
    private RelativeLayout rl_my_wallert;
    private RelativeLayout rl_my_order;
    private RelativeLayout rl_my_feekbook;
    /**
     * Built by initExitDialog, which init calls; the exit button listener only reads it when
     * clicked.
     */
    Dialog exitDialog;
    View exitView;
    TextView exit;
    TextView cancle;
    private Button btn_exit;
    private RelativeLayout rl_msg;
    /**
     * Visible whenever HASMSG holds a non-blank value, as checked in onResume.
     */
    TextView msg_dian;

    @Override
    protected int setContentView() {
        return R.layout.activity_right;
    }

    @Override
    protected void findViewById() {
        rl_my_wallert = ((RelativeLayout) findViewById(R.id.rl_my_wallert));
        rl_my_order = ((RelativeLayout) findViewById(R.id.rl_my_order));
        rl_my_feekbook = ((RelativeLayout) findViewById(R.id.rl_my_feekbook));
        rl_msg = (RelativeLayout) findViewById(R.id.rl_msg);
        msg_dian= (TextView) findViewById(R.id.msg_dian);
        btn_exit = (Button)findViewById(R.id.btn_exit);
        rl_msg .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blanking HASMSG here makes onResume hide the dot when the user comes back from
                // the message screen.
                PrefsUtils.putString2("HASMSG","");
                Intent intent=new Intent(RightListActivity.this,MessageActivity.class);
                startActivity(intent);
            }
        });




        rl_my_wallert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RightListActivity.this,WalletActivity.class);
                startActivity(intent);
            }
        });
        rl_my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RightListActivity.this,HistoryOrders.class);
                startActivity(intent);
            }
        });      rl_my_feekbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RightListActivity.this,FaceBackActivity.class);
                startActivity(intent);
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.show();
                // The layout is set after show(), which widens the dialog window to full screen
                // width with its content's height.
                exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    @Override
    protected void init() {
        titleAdapter("我的示例商店");
        // Must run before the next two lines, because exit and cancle are created inside
        // initExitDialog().
        initExitDialog();
        exit.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void dialogDismissListener(boolean isInput, int requestCode) {
        super.dialogDismissListener(isInput, requestCode);
    }

    @Override
    public void onClick(View v) {
        // Both ids belong to views inside the exit dialog, which init registers with this
        // listener.
        switch (v.getId()){
            case R.id.cancle:
                exitDialog.dismiss();
                break;
            case R.id.exit_ok:
                exitApp();
                break;
        }
    }
    private void exitApp() {
        try {
            // Any exception from the chat logout is swallowed, so the server logout request is
            // still sent.
            ChatClient.getInstance().logout(true,null);
        }catch (Exception e){}
        ParamModel model = new ParamModel();
        // The tag must match the one success checks, or the local session is never cleared.
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.login_out"), model, "crowd.login_out");
    }

    @Override
    public void success(CSModel model, String tag) {
        if ("crowd.login_out".equals(tag)) {
            exitDialog.dismiss();
            // GUIDE, PushToken, Haded and UUID are named to be kept. The lines after it blank the
            // user id, the session and the status flags that MyActivity writes.
            PrefsUtils.retainKeys(new String[]{"GUIDE",
                    "PushToken", "Haded", "UUID"});
            PrefsUtils.putValue(this, "UESRID", "");
            PrefsUtils.putValue(this, "USERSESSION", "");
            PrefsUtils.putValue(getBaseContext(), "Is_exam_pass","" );
            PrefsUtils.putValue(getBaseContext(), "Ratify_status", "");
            PrefsUtils.putValue(getBaseContext(), "is_open", "");
            // Passes false to mark the daemon service as not running before the login screen
            // opens.
            DaemonServiceHelper.setDaemonServiceRunning(this, false);
            startActivity(LoginActivity.class, null);

        }
    }

    @Override
    public void fail(CSModel model, String tag) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the message row has been opened, HASMSG is blank, so the dot hides on return.
        if (StringUtils.isBlank(PrefsUtils.getString2("HASMSG"))){
            msg_dian.setVisibility(View.GONE);
        }else {
            msg_dian.setVisibility(View.VISIBLE);
        }
    }
    public void initExitDialog() {
        // Inflated with no parent; exit and cancle are looked up in this view before the dialog is
        // built.
        exitView = LayoutInflater.from(this).inflate(R.layout.takepicture_dialog, null);
        exit = (TextView) exitView.findViewById(R.id.exit_ok);
        cancle = (TextView) exitView.findViewById(R.id.cancle);

        if (exitView != null) {
            //初始化dialog
            exitDialog = new Dialog(this, R.style.mydialog);
            //设置view添加到Dialog中
            exitDialog.setContentView(exitView);
            // Being cancelable, and closing on a touch outside, let the dialog close without
            // logging out.
            exitDialog.setCancelable(true);
            //设置点击dialog外面是都取消显示
            exitDialog.setCanceledOnTouchOutside(true);
            //获取Window对象
            Window window = exitDialog.getWindow();
            //设置窗口出现或者消失的动画
            window.setWindowAnimations(R.style.AlterDialogAnima);
            //设置窗口的位置在屏幕的底部
            window.setGravity(Gravity.BOTTOM);
        }
    }

}
