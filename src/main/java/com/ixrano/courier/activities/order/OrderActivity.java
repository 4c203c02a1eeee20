/*
 * Shows the orders in three tabs ("服务中", "已完成", "已取消"). OrderTabAdapter fills a ViewPager, and the
 * TabLayout is linked to that pager.
 */
package com.ixrano.courier.activities.order;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrano.courier.R;
import com.ixrano.courier.View.Dialog.DateDialog;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.adapter.OrderTabAdapter;
import com.ixrano.courier.databinding.OrderTabBinding;

/**
 * 订单
 */

public class OrderActivity extends BaseActivity implements View.OnClickListener,
		DateDialog.OnDateSubmitClick {

	OrderTabBinding activityOrderBinding;

	OrderTabAdapter orderAdapter;

	int type;

	String[] tabTitles = new String[]{
			"服务中", "已完成", "已取消"};

	@Override
	protected void findViewById () {

	}

	@Override
	protected void init () {

		// The title and adapter are set only when the intent carries extras; without them the
		// pager gets no adapter. The "type" extra reads as 0 when absent.
		if (getIntent() != null && getIntent().getExtras() != null) {
			type = getIntent().getExtras().getInt("type");
			titleAdapter("今日订单", true, false);
			orderAdapter = new OrderTabAdapter(getSupportFragmentManager(), tabTitles);
		}

		if (orderAdapter != null) {
			activityOrderBinding.viewPager.setAdapter(orderAdapter);
			activityOrderBinding.tabLayout.setupWithViewPager(activityOrderBinding.viewPager);
		}
	}
	
	/**
	 * Replaces the header's right-hand views with a "筛选" text and routes its clicks to onClick.
	 */
	private void addRightView () {

		if (getRightView() != null) {
			getRightView().removeAllViews();

			TextView rightTv = new TextView(this);
			rightTv.setText("筛选");
			rightTv.setTextColor(getResources().getColor(R.color.view_header_text));
			rightTv.setTextSize(14);
			getRightView().addView(rightTv);
			getRightView().setOnClickListener(this);
		}
	}

	@Override
	public void onSubmit (int position) {

	}

	@Override
	public void onClick (View v) {

		getRightView();
	}

	@Override
	protected int setContentView () {

		return 0;
	}

	@Override
	public View setDataBindingContentView () {

		ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
		// Inflated without attaching, like the home screen's binding; the returned root becomes
		// the content.
		activityOrderBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_order, decorView, false);
		return activityOrderBinding.getRoot();
	}
}
