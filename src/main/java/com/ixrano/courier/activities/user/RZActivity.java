/*
 * Displays the activity_rzlist layout with no views, listeners or data of its own.
 */
package com.ixrano.courier.activities.user;

import com.ixrano.courier.R;
import com.ixrano.courier.activities.BaseActivity;

public class RZActivity extends BaseActivity {


    @Override
    protected void init() {
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_rzlist;
    }


    @Override
    protected void findViewById() {

    }


}
