/*
 * Lists cash account entries, one row per CashAccountListModel, showing its balance type title,
 * explanation, display time and signed amount as given. setData swaps in the caller's list and
 * rebinds every row.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.CashAccountListModel;
import com.ixrano.courier.R;

import java.util.ArrayList;
import java.util.List;

public class CashAccountAdapter extends RecyclerView.Adapter<CashAccountAdapter.CashAccountViewHolder>{

    /**
     * Starts empty so no rows show until setData; it must not be null, since getItemCount calls
     * size on it.
     */
    List<CashAccountListModel> entries = new ArrayList<>();

    Context context;
    public CashAccountAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(CashAccountViewHolder holder, int position) {
        CashAccountListModel entry = entries.get(position);
        // Values are set directly, with no conversion; the explanation text goes into the view
        // held as orderIdView.
        holder.typeView.setText(entry.getBalance_type_title());
        holder.orderIdView.setText(entry.getExplain());
        holder.timeView.setText(entry.getShow_time());
        holder.priceView.setText(entry.getSign_amount());

    }

    @Override
    public CashAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CashAccountViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_cashaccount,parent,false));
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it only appear after
     * another notify.
     */
    public void setData(List<CashAccountListModel> entries){
        this.entries = entries;
        notifyDataSetChanged();
    }

    class CashAccountViewHolder extends RecyclerView.ViewHolder{
        TextView typeView;
        TextView orderIdView;
        TextView timeView;
        TextView priceView;

        public CashAccountViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_type_cashaccount);
            orderIdView = itemView.findViewById(R.id.tv_orderid_cashaccount);
            timeView = itemView.findViewById(R.id.tv_time_cashaccount);
            priceView = itemView.findViewById(R.id.tv_price_dqd);
        }
    }
}
