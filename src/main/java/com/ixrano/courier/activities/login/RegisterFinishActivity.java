/*
 * Shows the registration-complete screen. findViewById wires its single button to this activity,
 * and onClick finishes the activity, since that button is the only view it listens to.
 */
package com.ixrano.courier.activities.login;

import android.view.View;
import android.widget.Button;

import com.ixrano.courier.R;
import com.ixrano.courier.activities.BaseActivity;

public class RegisterFinishActivity extends BaseActivity implements View.OnClickListener {

    private Button index_btn;

    @Override
    protected void findViewById() {
        index_btn = (Button) findViewById(R.id.index_btn);
        index_btn.setOnClickListener(this);
    }

    @Override
    protected void init() {
        titleAdapter("提交审核", false, false);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_register_finish;
    }
}
