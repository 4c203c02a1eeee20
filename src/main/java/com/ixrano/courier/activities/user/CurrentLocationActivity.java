/*
 * Screen that only gives BaseActivity its layout. It looks up no views and runs no setup of its
 * own.
 */
package com.ixrano.courier.activities.user;

import com.ixrano.courier.R;
import com.ixrano.courier.activities.BaseActivity;

/**
 * 当前位置
 */
public class CurrentLocationActivity extends BaseActivity {

    @Override
    protected void findViewById() {

    }

    @Override
    protected void init() {
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_current_location;
    }
}
