/*
 * Presents one action button whose label and target depend on the type given at construction: type
 * 1 leads to RegisterSecondActivity and type 2 to TestMainActivity. The same type value drives
 * both the label set in onCreate and the activity chosen in onClick, so the two switches must stay
 * in step.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixrano.courier.R;
import com.ixrano.courier.activities.cordova.TestMainActivity;
import com.ixrano.courier.activities.login.RegisterSecondActivity;

/**
 * 类描述：去认证工具
 */
public class AuthDialogOne extends Dialog implements View.OnClickListener {
    Context context;
    ImageView iv_dismiss;
    int type;//1是去认证，2是考试
    Button btn_online_text;

    /**
     * Any other type value leaves the button with its layout text, and tapping it starts no
     * activity.
     */
    public AuthDialogOne(Context context, int type) {
        super(context, R.style.Dialog);
        this.context = context;
        this.type = type;
    }

    /**
     * This constructor sets neither context nor type, so type stays 0.
     */
    protected AuthDialogOne(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_online_text:
                Intent intent;
                // Each branch starts the activity with the stored context before dismissing the
                // dialog.
                switch (type) {
                    case 1:
                        intent = new Intent(context, RegisterSecondActivity.class);
                        context.startActivity(intent);
                        dismiss();
                        break;
                    case 2:
                        intent = new Intent(context, TestMainActivity.class);
                        context.startActivity(intent);
                        dismiss();
                        break;
                }
            case R.id.iv_dismiss:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auth_one);

        iv_dismiss = (ImageView) findViewById(R.id.iv_dismiss);
        btn_online_text = (Button) findViewById(R.id.btn_online_text);

        iv_dismiss.setOnClickListener(this);
        btn_online_text.setOnClickListener(this);

        // These labels match the targets in onClick: 去认证 for type 1 and 去考试 for type 2.
        switch (type) {
            case 1:
                btn_online_text.setText("去认证");
                break;
            case 2:
                btn_online_text.setText("去考试");
                break;
        }
    }
}
