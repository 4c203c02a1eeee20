/*
 * Lists config entries as single text rows, showing either each entry's car-type title or its city
 * title depending on a mode stored with the list. setItems sets the list and the mode together,
 * and getView reads both on every bind.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.ConfigInfoModel;
import com.ixrano.courier.R;

import java.util.ArrayList;
import java.util.List;

public class ConfigItemAdapter extends BaseAdapter {

    private List<ConfigInfoModel> items = new ArrayList<ConfigInfoModel>();
    private LayoutInflater inflater;
    /**
     * Defaults to 0 until setItems stores a value, so rows show city titles unless mode 1 was
     * passed.
     */
    int mode ;

    public ConfigItemAdapter(Context context) {
    	inflater= LayoutInflater.from(context);
    }

    public void setItems(List<ConfigInfoModel> items,int mode) {
        // Null or empty input returns without touching either field, so the old list and old mode
        // both remain; on valid input the fields are stored without calling notifyDataSetChanged.
        if(items != null) {
            if(items.size() == 0) {
                return;
            }
            this.items = items;
            this.mode = mode;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_fragment_config_listview, null);
        }
        TextView text = (TextView)convertView.findViewById(R.id.config_text);
        // mode 1 lists car types, anything else lists cities
        text.setText(mode == 1?items.get(position).getCar_type_title():items.get(position).getCity_id_title());
        return convertView;
    }
}
