/*
 * Screen titled "站点数据" that only inflates activity_sitecondition through data binding and loads no
 * data. setContentView returns 0, and the layout comes from setDataBindingContentView instead.
 */
package com.ixrano.courier.activities.user;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrano.courier.R;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.databinding.SingleLayoutBinding;

public class SiteConditionActivity extends BaseActivity {
    SingleLayoutBinding activitySiteconditionBinding;

    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void init() {
        titleAdapter("站点数据", true, false);

    }

    @Override
    public View setDataBindingContentView() {
        View rootView = getWindow().getDecorView();
        // The decor view is passed as parent only for layout parameters; the binding root is not
        // attached to it.
        activitySiteconditionBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_sitecondition, (ViewGroup) rootView, false);

        return activitySiteconditionBinding.getRoot();
    }


}
