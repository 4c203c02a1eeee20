/*
 * A BaseActivity subclass whose three hooks are empty, with setContentView returning layout id 0.
 */
package com.ixrano.courier.activities.basic;

import com.ixrano.courier.activities.BaseActivity;

public class ConcreteActivity extends BaseActivity{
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
