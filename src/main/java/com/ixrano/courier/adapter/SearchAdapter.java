/*
 * Shows search results in one of two modes set with setData. Mode 1 shows a crowd name, phone and
 * recruit status. Mode 2 shows a shop name, address and shop status. The list and the mode always
 * change together, so every row is rebound under the new mode.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.SearchItenResp;
import com.ixrano.courier.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    Context context;
    List<SearchItenResp> allList = new ArrayList<>();
    /**
     * Stays 0 until setData is called. With 0, rows show only the shop status tag.
     */
    private int mode;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_search, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        SearchItenResp itenResp = allList.get(position);
        // For any mode other than 1 or 2, the title and subtitle are left unset and keep a
        // recycled row's text.
        if (mode == 1) {
            holder.titleView.setText(itenResp.getCrowd_name());
            holder.subTitleView.setText(itenResp.getCrowd_phone());

        } else if (mode == 2) {
            holder.titleView.setText(itenResp.getShop_name());
            holder.subTitleView.setText(itenResp.getShop_address());
        }
        // Any mode other than 1, including 2, shows the shop status tag.
        if (mode == 1) {
            holder.tagView.setText(itenResp.getRecruit_status_title());
        } else {
            holder.tagView.setText(itenResp.getShop_status_title());
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    /**
     * The list and mode are replaced together before the redraw, so no row is bound with a
     * mismatched mode.
     */
    public void setData(List<SearchItenResp> allList, int mode) {
        this.allList = allList;
        this.mode = mode;
        notifyDataSetChanged();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView subTitleView;
        TextView tagView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subTitleView = (TextView) itemView.findViewById(R.id.sub_title);
            // The tag text is set for every mode, unlike the title and subtitle.
            tagView = (TextView) itemView.findViewById(R.id.tp);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
