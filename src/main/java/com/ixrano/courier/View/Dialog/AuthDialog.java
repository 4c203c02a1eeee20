/*
 * Offers two routes from one dialog. One button starts TestMainActivity and the other starts
 * RegisterSecondActivity, and each dismisses the dialog after launching; the close image only
 * dismisses.
 */
package com.ixrano.courier.View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrano.courier.R;
import com.ixrano.courier.activities.cordova.TestMainActivity;
import com.ixrano.courier.activities.login.RegisterSecondActivity;

public class AuthDialog extends Dialog implements View.OnClickListener {
	Context context;
	ImageView iv_dismiss, iv_flow;
	TextView tv_title, btn_auth,btn_online_text;

	public AuthDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Only this constructor stores the context that onClick uses to start activities. The theme
	 * and cancel-listener constructors leave it unset.
	 */
	public AuthDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
	}

	protected AuthDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_online_text:
			Intent intent1 = new Intent(context, TestMainActivity.class);
			context.startActivity(intent1);
			dismiss();
			break;
		case R.id.btn_auth:
			Intent intent = new Intent(context, RegisterSecondActivity.class);
			context.startActivity(intent);
			dismiss();
			break;
		// Close only; no activity is started.
		case R.id.iv_dismiss:
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_auth);

		// The title and flow image are looked up but get no listener or content here, so they show
		// whatever dialog_auth defines.
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_flow = (ImageView) findViewById(R.id.iv_flow);
		btn_auth = (TextView) findViewById(R.id.btn_auth);
		btn_online_text = (TextView) findViewById(R.id.btn_online_text);
		iv_dismiss = (ImageView) findViewById(R.id.iv_dismiss);

		iv_dismiss.setOnClickListener(this);
		btn_auth.setOnClickListener(this);
		btn_online_text.setOnClickListener(this);
	}
}
