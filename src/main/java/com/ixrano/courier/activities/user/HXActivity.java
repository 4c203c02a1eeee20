/*
 * Hosts the customer-service chat screen. onCreate puts an HXChatFragment into the container with
 * the launching intent's extras and binds the ChatClient chat UI to the service number in
 * "extra_service_im_number". It also wires the title bar: the back button finishes the activity
 * and the right-hand button opens a WarmDialog. That dialog is created once and reused, with this
 * activity as its listener: getContentLayout supplies its body, doConfirm checks CALL_PHONE and
 * dials, and doCancel only dismisses it. onNewIntent compares the new service number with
 * toChatUsername and restarts the screen when they differ.
 */
package com.ixrano.courier.activities.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.statusbar.util.StatusBarColor;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.BaseActivity;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.StatusBarUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.Dialog.WarmDialog;
import com.ixrano.courier.fragments.HXChatFragment;

public class HXActivity extends BaseActivity implements WarmDialog.IFDMDialog {

    protected HXChatFragment chatFragment = null;
    /**
     * Service number read in onCreate; onNewIntent compares against it, so it is set before any
     * new intent can arrive.
     */
    protected String toChatUsername = null;


    public WarmDialog fdmDialog;
    /**
     * Works as a toggle: if the dialog is already showing it is only dismissed, otherwise the type
     * is set and the dialog shown. The dialog is built on the first call and kept for later ones.
     */
    public void showFdmDialog(int dialogType) {

        if (fdmDialog == null) {
            fdmDialog = new WarmDialog(this, "", "确定","取消", false);
            fdmDialog.setClicklistener(this);
        }
        if (fdmDialog.isShowing()) {
            fdmDialog.dismiss();
            return;
        }
        fdmDialog.setDialogType(dialogType);
        fdmDialog.showDialog();

        fdmDialog.refresh("提示","确定", "取消");

    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_hd);

        // Only a positive result turns the status bar white; zero or a negative value keeps the
        // theme's color.
        int darkStatusBarType = StatusBarUtils.getDarkStatusBarType(this);
        if (darkStatusBarType > 0) {
            StatusBarColor.setStatusBarColor(this, Color.WHITE);
        }

        Intent intent = getIntent();

        // getExtras() is used directly, so this activity must be started with an extras bundle
        // holding this key.
        toChatUsername = intent.getExtras().getString("extra_service_im_number");

        chatFragment = new HXChatFragment();
        // The fragment receives the same extras bundle as the activity, including the service
        // number.
        chatFragment.setArguments(intent.getExtras());

        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

        // Tells the ChatClient chat manager which service conversation the UI is showing, using
        // the number read above.
        ChatClient.getInstance().chatManager().bindChatUI(toChatUsername);

        LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
        LinearLayout ll_submit = (LinearLayout) findViewById(R.id.ll_submit);

        ImageView iv_comment_submit = (ImageView) findViewById(R.id.iv_comment_submit);
        iv_comment_submit.setImageResource(R.mipmap.wk_dh);
        TextView tv_comment_title = (TextView) findViewById(R.id.tv_comment_title);
        tv_comment_title.setText("客服与帮助");
        int color = Color.parseColor("#4b4c5a");
        tv_comment_title.setTextColor(color);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // Opens the call dialog with type 0, which getContentLayout serves from its default
        // branch.
        ll_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFdmDialog(0);
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String im = intent.getStringExtra("extra_service_im_number");

        // A matching number keeps this screen. A different number, or a null one since equals then
        // returns false, finishes this instance and starts a new one with the new intent, so the
        // fragment is rebuilt for that conversation.
        if (toChatUsername.equals(im)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first, then the activity's default back behaviour finishes it.
        chatFragment.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void doCancel(int type) {
        if (fdmDialog != null)
            fdmDialog.dismiss();
    }

    @Override
    public void doConfirm(int type) {
        String phone;
        if (fdmDialog!=null)
            fdmDialog.dismiss();

        phone = "4001234567";

        // Without CALL_PHONE, a toast points to settings when a rationale should be shown;
        // otherwise the permission is requested with code 1000.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){

            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)){
                ToastUtils.showLongToast("您没有授权该权限，请在设置中打开授权");
            }else{
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},1000);
            }

        }else {
            Intent intent = new Intent(Intent.ACTION_CALL , Uri.parse("tel:"+phone));
            startActivity(intent);
        }
    }

    @Override
    public View getContentLayout(int type) {
        View view;
        switch (type){


            default:
                // Every type gets the same body: the call confirmation text, with the layout's own
                // sure_btn hidden.
                view = LayoutInflater.from(this).inflate(R.layout.view_dialog_content,null);
                TextView content = (TextView) view.findViewById(R.id.content);
                Button sure_btn = (Button) view.findViewById(R.id.sure_btn);
                sure_btn.setVisibility(View.GONE);
                content.setText("确定拨打客服电话400-123-4567");
                break;
        }
        return view;
    }
}
