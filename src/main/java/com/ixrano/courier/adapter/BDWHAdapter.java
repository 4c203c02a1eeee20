/*
 * Shows one list row per WHSubResp, in one of two layouts chosen by the mode string that setData
 * receives together with the data. In mode "1" a row shows the crowd name and phone plus up to
 * four sub-entries as time/value pairs. In any other mode it shows the user name and phone plus up
 * to four sub-entry order statuses, with the time views hidden. setData replaces the list and the
 * mode in one call and triggers a full rebind, and each holder looks up its ten text views once,
 * when it is created.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrano.courier.Model.RespParam.WHSubResp;
import com.ixrano.courier.R;

import java.util.ArrayList;
import java.util.List;

public class BDWHAdapter extends RecyclerView.Adapter<BDWHAdapter.BDWHViewHolder> {

    private Context context;

    /**
     * Starts empty so getItemCount returns 0 before setData; after setData it is the caller's own
     * list, which must not be null because getItemCount calls size on it.
     */
    private List<WHSubResp> mDatas;
    /**
     * Null until setData; any value other than "1", including null, selects the order-status
     * layout.
     */
    private String mode;

    public BDWHAdapter(Context context){
        this.context =context;
        mDatas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(BDWHViewHolder holder, int position) {
        // A null entry still counts as a row but gets nothing bound.
        if(mDatas.get(position)==null)
            return;
        // The "" + prefix turns each value into text and shows a null value as the string "null".
        if("1".equals(mode)){
            holder.nameView.setText(""+mDatas.get(position).getCrowd_name());
            holder.phoneView.setText(""+mDatas.get(position).getCrowd_phone());
            // With no sublist the method returns before the visibility calls, so the time views
            // keep whatever visibility the layout gives them.
            if(mDatas.get(position).getSublist()==null)
                return;
            // Each slot is filled only if the sublist reaches that index, and entries past the
            // fourth are ignored. For example, two entries fill the first and second pairs, leave
            // the third and fourth as they were, and all four time views are still made visible
            // below.
            if(mDatas.get(position).getSublist().size()>0){
                holder.firstTimeView.setText(""+mDatas.get(position).getSublist().get(0).getOnline_time());
                holder.firstValueView.setText(""+mDatas.get(position).getSublist().get(0).getFinish_total());
            }

            if(mDatas.get(position).getSublist().size()>1){
                holder.secondTimeView.setText(""+mDatas.get(position).getSublist().get(1).getOnline_time());
                holder.secondValueView.setText(""+mDatas.get(position).getSublist().get(1).getFinish_total());
            }
            if(mDatas.get(position).getSublist().size()>2){
                holder.thirdTimeView.setText(""+mDatas.get(position).getSublist().get(2).getOnline_time());
                holder.thirdValueView.setText(""+mDatas.get(position).getSublist().get(2).getFinish_total());
            }
            if(mDatas.get(position).getSublist().size()>3){
                holder.fourthValueView.setText(""+mDatas.get(position).getSublist().get(3).getFinish_total());
                holder.fourthTimeView.setText(""+mDatas.get(position).getSublist().get(3).getOnline_time());
            }
            holder.phoneView.setVisibility(View.VISIBLE);
            holder.firstTimeView.setVisibility(View.VISIBLE);
            holder.secondTimeView.setVisibility(View.VISIBLE);
            holder.thirdTimeView.setVisibility(View.VISIBLE);
            holder.fourthTimeView.setVisibility(View.VISIBLE);
        }else{
            // Same four slots, but each gets only the order status and the time views are hidden.
            // The phone is made visible before the sublist check, so it shows even when the
            // sublist is null.
            holder.nameView.setText(""+mDatas.get(position).getUser_name());
            holder.phoneView.setText(""+mDatas.get(position).getUser_phone());
            holder.phoneView.setVisibility(View.VISIBLE);
            if(mDatas.get(position).getSublist()==null)
                return;
            if(mDatas.get(position).getSublist().size()>0){
                holder.firstValueView.setText(""+mDatas.get(position).getSublist().get(0).getOrder_status());
            }

            if(mDatas.get(position).getSublist().size()>1){
                holder.secondValueView.setText(""+mDatas.get(position).getSublist().get(1).getOrder_status());
            }
            if(mDatas.get(position).getSublist().size()>2){
                holder.thirdValueView.setText(""+mDatas.get(position).getSublist().get(2).getOrder_status());
            }
            if(mDatas.get(position).getSublist().size()>3){
                holder.fourthValueView.setText(""+mDatas.get(position).getSublist().get(3).getOrder_status());
            }
            holder.firstTimeView.setVisibility(View.GONE);
            holder.secondTimeView.setVisibility(View.GONE);
            holder.thirdTimeView.setVisibility(View.GONE);
            holder.fourthTimeView.setVisibility(View.GONE);
        }
        holder.phoneView.getText().toString();
    }

    @Override
    public BDWHViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BDWHViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bd_wh_text,parent,false));
    }

    class BDWHViewHolder extends RecyclerView.ViewHolder{

        TextView nameView;
        TextView phoneView;

        TextView firstValueView;
        TextView firstTimeView;

        TextView secondValueView;
        TextView secondTimeView;

        TextView thirdValueView;
        TextView thirdTimeView;

        TextView fourthValueView;
        TextView fourthTimeView;

        RelativeLayout layoutView;



        public BDWHViewHolder(View itemView) {
            super(itemView);
            // Marks the holder as not recyclable, so RecyclerView does not put it in its pool for
            // reuse at other positions; the bind code does not clear the slots it skips.
            setIsRecyclable(false);

            // Name and phone come from item_text1 and item_text_21; each value/time pair uses
            // item_textN and item_text_2N, for N from 2 to 5.
            nameView = (TextView) itemView.findViewById(R.id.item_text1);
            phoneView = (TextView) itemView.findViewById(R.id.item_text_21);

            firstValueView = (TextView) itemView.findViewById(R.id.item_text2);
            firstTimeView = (TextView) itemView.findViewById(R.id.item_text_22);

            secondValueView = (TextView) itemView.findViewById(R.id.item_text3);
            secondTimeView = (TextView) itemView.findViewById(R.id.item_text_23);

            thirdValueView = (TextView) itemView.findViewById(R.id.item_text4);
            thirdTimeView = (TextView) itemView.findViewById(R.id.item_text_24);

            fourthValueView = (TextView) itemView.findViewById(R.id.item_text5);
            fourthTimeView = (TextView) itemView.findViewById(R.id.item_text_25);

            layoutView = (RelativeLayout) itemView.findViewById(R.id.layout1);
        }


    }

    /**
     * Stores the caller's list itself rather than a copy, together with the mode that decides how
     * every row is bound, then rebinds all rows. Later edits to that list only appear after
     * another setData or notify call.
     */
    public void setData(List<WHSubResp> data,String mode){
        mDatas = data;
        this.mode = mode;
        notifyDataSetChanged();
    }

}
