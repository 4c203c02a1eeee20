/*
 * Returns layout id 0 and does nothing in findViewById or init, so it sets up no views.
 */
package com.ixrano.courier.activities.order;

import com.ixrano.courier.activities.BaseActivity;

/**
 * 今日订单页面
 */

public class TodayOrderActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void init() {

    }
}
