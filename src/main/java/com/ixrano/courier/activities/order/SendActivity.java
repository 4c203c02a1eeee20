/*
 * Inflates the shared activity_pickup order layout through data binding and hands its root to the
 * caller. No views are wired, and the findViewById and init hooks are left empty.
 */
package com.ixrano.courier.activities.order;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrano.courier.R;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.databinding.OrderDetailBinding;

public class SendActivity extends BaseActivity {
    OrderDetailBinding activityPickupBinding;

    @Override
    protected void findViewById() {
    }

    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    protected void init() {

    }





    @Override
    public View setDataBindingContentView() {
        View decorView = getWindow().getDecorView();
        // The decor view only supplies layout params during inflation; the binding is not attached
        // to it.
        activityPickupBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_pickup, (ViewGroup) decorView, false);
        return activityPickupBinding.getRoot();
    }


    private void pickUpData() {

    }

    private void sendData() {
    }
}
