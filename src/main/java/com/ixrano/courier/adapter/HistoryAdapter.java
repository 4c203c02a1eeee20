/*
 * Lists confirmed orders and, on a tap, asks the server whether the order was cancelled or closed
 * before opening the matching order screen. Binding follows the same pattern as DqdAdapter: type,
 * price, creation time, pickup time text, sender address, distance and weight, status title, and
 * receiver address rows inflated into a container. A tap posts an encrypted status request. Its
 * inline callback either shows the server's message, warns that the order is closed, or starts
 * OrderInfoActivity or PickupActivity with the order id and number as extras.
 */
package com.ixrano.courier.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.OrderStatusReq;
import com.ixrano.courier.Model.RespParam.ConfirmOrderListModel;
import com.ixrano.courier.Model.RespParam.OrderStatusRes;
import com.ixrano.courier.Model.RespParam.ReceiverAddrList;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.activities.order.OrderInfoActivity;
import com.ixrano.courier.activities.order.PickupActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>{

    List<ConfirmOrderListModel> orders = new ArrayList<>();

    Context context;
    /**
     * Set in each HistoryViewHolder constructor and used by onBindViewHolder to inflate address
     * rows, so a holder must exist before any bind, which onCreateViewHolder ensures.
     */
    LayoutInflater inflater;

    public HistoryAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        ConfirmOrderListModel order = orders.get(position);
        // A blank items type title falls back to the order title.
        holder.typeView.setText(StringUtils.isBlank(order.getItems_type_title())?order.getOrder_title():order.getItems_type_title());
        holder.priceView.setText("¥"+order.getOrder_amount());
        holder.timeView.setText(""+order.getCreate_time());
        // Using "1".equals keeps a null time type from throwing and sends it to the scheduled-time
        // branch.
        if ("1".equals(order.getTake_items_time_type()))
            holder.statusTitleView.setText("立即取件");
        else
        holder.statusTitleView.setText(""+StringUtils.removeYearAndSeconds(order.getTake_items_time()));
        // The address number is appended only when it is non-blank and not "无" (none); the
        // receiver rows below use the same rule.
        if (!StringUtils.isBlank(order.getSender_addr_number())&&!"无".equals(order.getSender_addr_number())) {
            holder.addressView.setText(order.getSender_addr() + order.getSender_addr_number());
        } else {
            holder.addressView.setText(order.getSender_addr());
        }
        //多收货地址显示
        holder.addressContainer.removeAllViews();
        // Shows only the order's distance in kilometres and weight in kilograms, with no distance
        // from the current position.
        holder.otherOrdersView.setText(order.getDistance()+"公里/"+order.getWeight()+"公斤");
        holder.statusView.setText(order.getOrder_status_title());
        // Rows are rebuilt on every bind into the container emptied above. For example,
        // is_multiple_address "1" with two receiver entries gives two rows; otherwise, or with a
        // null list, one row comes from the order's own receiver fields.
        if("1".equals(order.getIs_multiple_address())&&order.getReceiver_addr_list()!=null){
            for (int j=0;j<order.getReceiver_addr_list().size();j++){
                ReceiverAddrList receiverAddrList = order.getReceiver_addr_list().get(j);
                View rootView = inflater.inflate(R.layout.view_mutil_address,null);
                TextView addressView = (TextView) rootView.findViewById(R.id.mutil_order_text);
                String addressTxt = "";
                if(StringUtils.isBlank(receiverAddrList.getReceiver_addr_number())||receiverAddrList.getReceiver_addr_number().equals("无")){
                    addressTxt = receiverAddrList.getReceiver_addr();
                }else{
                    addressTxt = receiverAddrList.getReceiver_addr()+receiverAddrList.getReceiver_addr_number();
                }
                addressView.setText(addressTxt);
                holder.addressContainer.addView(rootView);
            }
        }else{
            View rootView = inflater.inflate(R.layout.view_mutil_address,null);
            TextView addressView = (TextView) rootView.findViewById(R.id.mutil_order_text);
            String addressTxt = "";
            if(StringUtils.isBlank(order.getReceiver_addr_number())||order.getReceiver_addr_number().equals("无")){
                addressTxt = order.getReceiver_addr();
            }else{
                addressTxt = order.getReceiver_addr()+order.getReceiver_addr_number();
            }
            addressView.setText(addressTxt);
            holder.addressContainer.addView(rootView);
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_history_orders,parent,false));
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView typeView;
        TextView priceView;
        TextView timeView;
        TextView addressView;
        TextView statusView;
        TextView otherOrdersView;
        TextView statusTitleView;
        LinearLayout addressContainer;


        public HistoryViewHolder(View itemView) {
            super(itemView);
            statusTitleView = (TextView) itemView.findViewById(R.id.tv_order_statu_title);
            typeView = itemView.findViewById(R.id.tv_type_orders_history);
            priceView = itemView.findViewById(R.id.tv_price_orders_history);
            timeView = itemView.findViewById(R.id.tv_time_history);

            addressView = itemView.findViewById(R.id.tv_show_getaddress_dqd_history);

            addressContainer = itemView.findViewById(R.id.view_mutil_order_shou);
            statusView = itemView.findViewById(R.id.tv_order_statu_history);
            otherOrdersView = itemView.findViewById(R.id.tv_other_orders_history);
            inflater = LayoutInflater.from(context);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row being removed or rebound has no position. The tapped order is kept, so the
            // reply acts on it even if setData replaced the list meanwhile.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            final ConfirmOrderListModel order = orders.get(getAdapterPosition());
            OrderStatusReq request = new OrderStatusReq(order.getOrder_id());
            // The callback is built anew for each tap and uses the final order captured above, not
            // the list.
            ApiClient.getInstance().postEncrypted(new ApiCallback(new IHttpCallBack() {
                @Override
                public void success(CSModel csModel, String tag) {
                    // The reply must carry data; a reply that does not parse into a model is
                    // ignored.
                    OrderStatusRes res = JsonUtils.fromJson(csModel.getData().toString(),OrderStatusRes.class);
                    if (res==null)
                        return;
                    // A value of 1 shows the server's message and opens nothing.
                    if (res.getIs_cancel_and_close()==1){
                        ToastUtils.showShortToast(res.getMsg());
                    }else {
                        // The order status must be a numeric string, and it decides the outcome.
                        // Above 70 shows a closed or cancelled warning, exactly 70 opens
                        // OrderInfoActivity, and anything lower opens PickupActivity. For example,
                        // "80" warns, "70" opens order info and "40" opens pickup. A non-numeric
                        // status throws.
                        if(Integer.parseInt(order.getOrder_status())>70){
                            ToastUtils.showLongToast("订单已被关闭或取消");
                            return;
                        }
                        Intent intent = null;
                        if (Integer.parseInt(order.getOrder_status())==70) {
                           intent = new Intent(context,OrderInfoActivity.class);
                        } else {
                            intent = new Intent(context,PickupActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        // Both screens receive the order id under "value" and the order number
                        // under "order_sn".
                        bundle.putString("value", order.getOrder_id());
                        bundle.putString("order_sn", order.getOrder_sn());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }


                }

                @Override
                public void fail(CSModel csModel, String tag) {

                }
            }, "crowd.is_order_status_cancel_and_close"),request, "crowd.is_order_status_cancel_and_close");

        }
    }

    /**
     * Keeps the caller's list itself rather than a copy and rebinds every row; the list must not
     * be null, because getItemCount calls size on it.
     */
    public void setData(List<ConfirmOrderListModel> otherOrders){
        orders = otherOrders;
        notifyDataSetChanged();
    }
}
