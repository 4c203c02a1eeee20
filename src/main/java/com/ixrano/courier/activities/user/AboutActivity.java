/*
 * Shows the About screen. Its title is fixed, and one text line joins a fixed product label with
 * the app's version name from AppUtils.
 */
package com.ixrano.courier.activities.user;

import android.widget.TextView;

import com.ixrano.courier.R;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.activities.BaseActivity;

/**
 * 关于
 *
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void findViewById() {
        TextView tv_v = ((TextView) findViewById(R.id.tv_v));
        // Only the version part changes between installed builds. The label text is fixed.
        tv_v.setText(new StringBuilder("护花使者 V").append(AppUtils.getVersionName(this)).toString());

    }

    @Override
    protected void init() {
        // 标题
        titleAdapter("关于我们", true, false);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_about;
    }

}
