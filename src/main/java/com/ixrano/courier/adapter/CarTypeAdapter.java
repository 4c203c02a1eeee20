/*
 * Feeds a list of car-type config entries to a list view, one text row per entry, and marks with a
 * check image the row whose car type matches the stored selection key. Callers hand entries in
 * through setItems and can replace the key, and getView compares each row's car type against that
 * key on every bind.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.ConfigInfoModel;
import com.ixrano.courier.R;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before data arrives; setItems adopts the caller's list
     * itself rather than a copy.
     */
    private List<ConfigInfoModel> items = new ArrayList<ConfigInfoModel>();
    private LayoutInflater inflater;
    private String selectedCarType;
    private Context context;

    public CarTypeAdapter(Context context, String selectedCarType) {
    	inflater = LayoutInflater.from(context);
    	this.context = context;
    	this.selectedCarType = selectedCarType;
    }
    
    public void setSelectedCarType(String selectedCarType) {
    	this.selectedCarType = selectedCarType;
    }

    public void setItems(List<ConfigInfoModel> items) {
        // A null or empty list is ignored, so the rows already shown stay in place.
        if(items != null) {
            if(items.size() == 0) {
                return;
            }
            this.items = items;
            notifyDataSetChanged();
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
            convertView = inflater.inflate(R.layout.adapter_config_item, null);
        }
        TextView text = (TextView)convertView.findViewById(R.id.config_text);
        ImageView selectImg = (ImageView)convertView.findViewById(R.id.select_img);
        // A null key hides every check image; otherwise only entries whose car type equals the key
        // show it, e.g. key "2" against types "1" and "2" marks the second row only.
        boolean bShow = selectedCarType != null && selectedCarType.equals(items.get(position).getCar_type());
        selectImg.setVisibility(bShow ? View.VISIBLE : View.GONE);
        text.setText(items.get(position).getCar_type_title());
        return convertView;
    }
}
