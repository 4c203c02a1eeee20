/*
 * Shows receiver addresses as tappable text rows. A tap starts navigation to that address in one
 * of two map apps, chosen by pickType, and then tells the hosting pickup screen to close. The
 * constructor fixes both the address list and the map choice, and each row's click handler reads
 * them when tapped.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.ReceiverAddrList;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.MapNavigator;
import com.ixrano.courier.activities.order.PickupActivity;

import java.util.ArrayList;
import java.util.List;

public class ReceiverAddrAdapter extends BaseAdapter {

	private Context context;
	List<ReceiverAddrList> addresses = new ArrayList<>();
	/**
	 * Any value other than 1 or 2 skips navigation, but a tap still closes the host screen.
	 */
	int pickType;

	public ReceiverAddrAdapter(Context context, List<ReceiverAddrList> addresses, int pickType) {
		// A null list keeps the empty default, so getCount returns 0.
		if (addresses != null) {
			this.addresses = addresses;
		}
		this.context = context;
		this.pickType = pickType;
	}


	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_location_map, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.item_text);
		// The string concatenation converts the address to text, and a null address shows as
		// "null".
		textView.setText("" + addresses.get(position).getReceiver_addr());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 1: Baidu Map, 2: AMap
				if (pickType == 1){
					MapNavigator.startBaiduMapNavi(context, addresses.get(position));
				}else if (pickType == 2){
					MapNavigator.startAmapNavi(context, addresses.get(position));
				}
				// The cast requires the adapter to have been built with a PickupActivity as its
				// context; any other context type throws ClassCastException here.
				if(context != null){
					((PickupActivity)context).dimiss();
				}
			}
		});
		return convertView;
	}
}
