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

/**
 * Plain text list of config entries whose label depends on mode.
 */
public class ConfigItemAdapter extends BaseAdapter {

    private List<ConfigInfoModel> items = new ArrayList<ConfigInfoModel>();
    private LayoutInflater inflater;
    int mode ;

    public ConfigItemAdapter(Context context) {
    	inflater= LayoutInflater.from(context);
    }

    /**
     * A null or empty list is ignored, so the old items and the old mode both stay. No redraw is
     * requested here.
     */
    public void setItems(List<ConfigInfoModel> items,int mode) {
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
    public Object getItem(int id) {
        return items.get(id);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int id, View arg1, ViewGroup arg2) {
        // Recycled rows are reused as they are; the label is looked up and set again on every
        // bind.
        if(arg1 == null) {
            arg1 = inflater.inflate(R.layout.dialog_fragment_config_listview, null);
        }
        TextView text = (TextView)arg1.findViewById(R.id.config_text);
        // mode 1 lists car types, anything else lists cities
        text.setText(mode == 1?items.get(id).getCar_type_title():items.get(id).getCity_id_title());
        return arg1;
    }
}
