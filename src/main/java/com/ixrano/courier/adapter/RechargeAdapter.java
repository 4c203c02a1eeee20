/*
 * Presents recharge options as a grid of check boxes with single selection. The adapter keeps one
 * selected index, draws the checked box and a selector image only at that position, and moves the
 * index when the user presses a box. The first option starts selected, clearSelection empties the
 * choice, and getSelectedItem turns the index back into an option, returning null when nothing in
 * range is chosen.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.ixrano.courier.Model.RespParam.RechargeResponse;
import com.ixrano.courier.R;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private List<RechargeResponse> rechargeList;
	/**
	 * -1 means no selection; 0 preselects the first option as soon as a list is loaded.
	 */
	private int selectedIndex = 0;
	
	
	public RechargeAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rechargeList = new ArrayList<RechargeResponse>();
	}

	public RechargeResponse getSelectedItem(){
		// The size check also covers an index left past the end after a shorter list replaced a
		// longer one.
		if(selectedIndex != -1 && rechargeList != null && rechargeList.size() > selectedIndex){
			return rechargeList.get(selectedIndex);
		}
		return null;
	}

	public void setRechargeList(List<RechargeResponse> rechargeList) {
		if(rechargeList != null){
			// Null or empty lists are ignored, which keeps the previous options and the current
			// index.
			if(rechargeList.size() == 0){
				return;
			}
			this.rechargeList = rechargeList;
			notifyDataSetChanged();
		}
	}

	public void clearSelection(){
		selectedIndex = -1;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return rechargeList.size();
	}

	@Override
	public Object getItem(int position) {
		return rechargeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_recharge_gridview_item,null);
		}
		final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.recharg);
		final ImageView wk_selector = (ImageView)convertView.findViewById(R.id.wk_selector);
		// The tag carries the row position to the listener, since recycled check boxes move
		// between positions.
		checkBox.setTag(position);

		RechargeResponse item = rechargeList.get(position);
		if(item.getRecharge_name() != null){
			checkBox.setText(item.getRecharge_name());
		}else{
			// Rows without a name return here, before their check state, selector image and
			// listener are bound.
			return convertView;
		}

		if(selectedIndex == position){
			checkBox.setChecked(true);
			wk_selector.setVisibility(View.VISIBLE);
		}else{
			checkBox.setChecked(false);
			wk_selector.setVisibility(View.GONE);
		}

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
				// ignore changes made by setChecked while binding
				if(!checkBox.isPressed()){
					return;
				}
				// Pressing the checked box unchecks it and drops the selection to -1. Pressing
				// another box moves the index there, and the redraw then unchecks the old one.
				int index = (Integer)checkBox.getTag();

				if(isChecked){
					selectedIndex = index;
				}else{
					selectedIndex = -1;
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	
}
