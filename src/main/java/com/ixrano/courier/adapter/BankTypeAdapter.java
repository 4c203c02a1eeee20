/*
 * Shows one row per bank type, each with an icon and a title. setData swaps in the whole list and
 * asks the widget to redraw. getView builds each row, or reuses one, through a holder kept in the
 * row view's tag.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.BankTypeModel;
import com.ixrano.courier.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现的CardAdapter
 */
public class BankTypeAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts empty, so getCount returns zero until setData is called. setData keeps the caller's
     * list itself, not a copy.
     */
    List<BankTypeModel> bankTypes = new ArrayList<>();

    public BankTypeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BankTypeModel> bankTypes) {
        this.bankTypes = bankTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bankTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankTypeViewHolder holder;
        // A recycled convertView already carries its holder in its tag, so the findViewById
        // lookups run only once for each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_drawing_method, null);
            holder = new BankTypeViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_banktype);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_bank_card);
            convertView.setTag(holder);
        } else {
            holder = (BankTypeViewHolder) convertView.getTag();
        }
        BankTypeModel bankType = bankTypes.get(position);
        // Type "1" gets ic_zhifubao, and every other value gets ic_yinlian. getBank_type must not
        // return null, because equals is called on it.
        if (bankType.getBank_type().equals("1")) {
            holder.iconView.setImageResource(R.mipmap.ic_zhifubao);
        } else holder.iconView.setImageResource(R.mipmap.ic_yinlian);
        holder.nameView.setText(bankType.getBank_type_title());
        return convertView;
    }

    class BankTypeViewHolder {
        ImageView iconView;
        TextView nameView;
    }
}
