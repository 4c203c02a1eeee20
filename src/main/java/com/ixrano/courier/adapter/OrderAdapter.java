/*
 * Creates data-bound rows for a list of PreConfirmListResponse entries. The row count is the size
 * passed to setData, kept apart from the list itself. Each holder is created around a binding's
 * root view and then keeps that binding.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrano.courier.Model.RespParam.PreConfirmListResponse;
import com.ixrano.courier.R;
import com.ixrano.courier.databinding.OrderItemBinding;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderItemViewHolder> {

    Context context;
    List<PreConfirmListResponse> list = new ArrayList<PreConfirmListResponse>();
    /**
     * getItemCount reads this, not list.size(). For example, setData(list, 3) gives three rows
     * whatever the list holds.
     */
    int size = 0;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inferred binding type holds only while adapter_order generates OrderItemBinding.
        OrderItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_order, parent, false);
        // The holder is built on the binding's root view and gets the binding right after, so
        // holder.binding is null only between these two steps.
        OrderItemViewHolder holder = new OrderItemViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderItemViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * The list and the count are replaced together, followed by a full redraw.
     */
    public void setData(List<PreConfirmListResponse> list, int size) {
        this.list = list;
        this.size = size;
        notifyDataSetChanged();
    }


    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        OrderItemBinding binding;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(OrderItemBinding binding) {
            this.binding = binding;
        }

    }
}
