/*
 * Lists remark types as rows with a check icon and keeps one selected type key, chosen by tapping
 * a row. The selection is stored as the type string rather than a position. When none is set,
 * binding row 0 claims the first entry's type, so getSelectedType returns null until that row has
 * been drawn. Rows reuse a ViewHolder so the views are not looked up again on every bind.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.RemarkTypeResponse;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RemarkTypeAdapter extends BaseAdapter {
	Context context;
	List<RemarkTypeResponse> remarkTypes = new ArrayList<RemarkTypeResponse>();
	String selectedType;

	public RemarkTypeAdapter(Context context) {
		this.context = context;
	}

	public String getSelectedType() {
		return selectedType;
	}

	/**
	 * Stores the caller's list as given; getCount reads its size, so the list must not be null.
	 */
	public void setRemarkTypes(List<RemarkTypeResponse> remarkTypes) {
		this.remarkTypes = remarkTypes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return remarkTypes.size();
	}

	@Override
	public Object getItem(int position) {
		// Neither this method nor getItemId exposes row data; the choice is read back only through
		// getSelectedType.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Fresh views get a holder that stores their text and icon in the tag; recycled views read
		// that holder back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order_cancel, null);
			holder = new ViewHolder();
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_xuanzhong);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RemarkTypeResponse item = remarkTypes.get(position);

		holder.content.setText(item.getValue());
		if (StringUtils.isBlank(selectedType)) {
			// nothing chosen yet: the first entry becomes the selection
			if (position == 0) {
				holder.checkIcon.setImageResource(R.mipmap.wk_checked);
				selectedType = item.getType();
			} else {
				holder.checkIcon.setImageResource(R.mipmap.wk_check);
			}
		} else {
			// Matching is by type string, so two entries sharing a type would both show as
			// checked.
			if (selectedType.equals(item.getType())) {
				holder.checkIcon.setImageResource(R.mipmap.wk_checked);
			} else {
				holder.checkIcon.setImageResource(R.mipmap.wk_check);
			}
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is rebound on each bind to the row's current item, so a recycled
				// view selects the entry it now shows.
				selectedType = item.getType();
				RemarkTypeAdapter.this.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView content;
		ImageView checkIcon;
	}
}
