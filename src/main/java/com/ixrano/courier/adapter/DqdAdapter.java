/*
 * Lists orders awaiting confirmation and opens an order detail dialog when a row is tapped.
 * Binding shows each order's type, pickup time, creation time, a distance/weight line, price,
 * sender address and one or more receiver address rows inflated into a container. A tap reads the
 * order at the holder's position and posts an encrypted detail request with this adapter as
 * callback. success parses the reply and passes it to showDialog, which shows or updates a single
 * OrderDialog kept in the activity's fragment manager under the tag "orderDialog", so the context
 * must be a BaseActivity.
 */
package com.ixrano.courier.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.GetOrderInfoModel;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.JPushModel;
import com.ixrano.courier.Model.RespParam.PreConfirmListResponse;
import com.ixrano.courier.Model.RespParam.ReceiverAddrList;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.LocationUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.View.Dialog.OrderDialog;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class DqdAdapter extends RecyclerView.Adapter<DqdAdapter.DqdViewHolder> implements IHttpCallBack{

    List<PreConfirmListResponse> list = new ArrayList<>();
    Context context;
    /**
     * Set by each DqdViewHolder constructor. onBindViewHolder uses it to inflate address rows and
     * relies on a holder having been created first, which onCreateViewHolder ensures.
     */
    LayoutInflater inflater;
    public DqdAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(DqdViewHolder holder, int position) {
        PreConfirmListResponse order = list.get(position);
        // A blank items type title falls back to the order title.
        holder.typeView.setText(StringUtils.isBlank(order.getItems_type_title())?order.getOrder_title():order.getItems_type_title());
        // Time type "1" shows the fixed text for immediate pickup, and any other value shows the
        // scheduled time passed through removeYearAndSeconds. This calls equals on the value, so
        // the value must not be null.
        if(order.getTake_items_time_type().equals("1"))
            holder.getTimeView.setText("立即取件");
        else
        holder.getTimeView.setText(StringUtils.removeYearAndSeconds(order.getTake_items_time()));
        holder.createTimeView.setText(""+order.getCreate_time());



        // The sender latitude and longitude arrive as strings and must parse as doubles. They go
        // with the app-wide latitude and longitude held by CSApp to LocationUtils.formatDistance,
        // and its text ends the info line, after the order's own distance in kilometres and weight
        // in kilograms.
        String distanceTxt = LocationUtils.formatDistance(CSApp.getInstance().latitude,CSApp.getInstance().longitude, Double.valueOf(order.getSender_addr_latitude()), Double.valueOf(order.getSender_addr_longitude()));
        holder.infoView.setText(order.getDistance()+"公里/"+order.getWeight()+"公斤/"+distanceTxt);

        holder.priceView.setText("¥"+order.getOrder_amount());

        // The address number is appended only when it is non-blank and not "无" (none); the
        // receiver addresses below use the same rule.
        if (!StringUtils.isBlank(order.getSender_addr_number())&&!"无".equals(order.getSender_addr_number())) {
            holder.addressView.setText(order.getSender_addr() + order.getSender_addr_number());
        } else {
            holder.addressView.setText(order.getSender_addr());
        }

        //多收货地址显示
        holder.addressContainer.removeAllViews();
        // The container is emptied just above because holders are reused and rows are added on
        // every bind. For example, an order with is_multiple_address "1" and three receiver
        // entries gets three rows, while any other order, or one with a null list, gets a single
        // row built from its own receiver fields.
        if("1".equals(order.getIs_multiple_address())&&order.getReceiver_addr_list()!=null){
            for (int j=0;j<order.getReceiver_addr_list().size();j++){
                ReceiverAddrList receiverAddrList = order.getReceiver_addr_list().get(j);
                // Each row is inflated without a parent and then added to the container.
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



    class DqdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView typeView;
        TextView getTimeView;
        TextView priceView;
        TextView infoView;
        TextView addressView;
        TextView createTimeView;

        LinearLayout addressContainer;

        public DqdViewHolder(View itemView) {
            super(itemView);
            getTimeView = (TextView) itemView.findViewById(R.id.tv_get_time);
            infoView=(TextView)itemView.findViewById(R.id.tv_info_dqd);
            typeView = (TextView) itemView.findViewById(R.id.rl_type_dqd);
            priceView = (TextView) itemView.findViewById(R.id.tv_price_dqd);
            createTimeView = (TextView) itemView.findViewById(R.id.tv_time);

            addressView = (TextView) itemView.findViewById(R.id.tv_show_getaddress_dqd);
            addressContainer = itemView.findViewById(R.id.view_mutil_order_shou);
            inflater = LayoutInflater.from(context);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the order at the holder's current position and requests its details; the reply
            // arrives in success.
            PreConfirmListResponse response = list.get(getAdapterPosition());
            getOrderInfo(response.getOrder_id());
        }
    }


    /**
     * Keeps the caller's list rather than a copy and rebinds all rows.
     */
    public void setData(List<PreConfirmListResponse> preConfirmResponses){
        list = preConfirmResponses;
        notifyDataSetChanged();
    }

    @Override
    public DqdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DqdViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_dqd,parent,false));
    }

    private void getOrderInfo(String orderID) {
        // The request carries 2 and the order id. The same tag names the API method and marks the
        // reply, so success can match it.
        GetOrderInfoModel postOrderModel = new GetOrderInfoModel(2,orderID);
        ApiClient.getInstance().postEncrypted(new ApiCallback(this, "crowd.get_order_detail"), postOrderModel, "crowd.get_order_detail");
    }

    @Override
    public void success(CSModel csModel,  String tag) {
        // Other tags and replies without data are ignored. The data is turned back into JSON text
        // and parsed into the order detail model.
        if("crowd.get_order_detail".equals(tag)&&csModel.getData()!=null)
            showDialog(JsonUtils.fromJson(csModel.getData().toString(),GetOrderInfoRespModel.class));
    }

    public void showDialog(Object object) {
        // Returns on null, and returns before touching the fragment manager when the activity is
        // finishing.
        if(object == null) return;
        Log.e("object", object + "");
        if (((Activity) context).isFinishing()) return;
        android.support.v4.app.FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
        OrderDialog orderDialog = (OrderDialog) fm.findFragmentByTag("orderDialog");
        // Order details go to the single dialog found by tag. A visible dialog is left alone; an
        // existing hidden one gets the new model and is shown; a missing one is created, given the
        // model and added under the tag. commitAllowingStateLoss lets the commit go through even
        // after the activity's state has been saved.
        if (object instanceof GetOrderInfoRespModel) {
            if (orderDialog != null && orderDialog.isVisible()) return;
            // only a newly created dialog still has to be added to the fragment manager
            boolean isNewDialog = orderDialog == null;
            if (orderDialog == null) {
                orderDialog = OrderDialog.newInstance();
            }
            orderDialog.setOrderInfoRespModel((GetOrderInfoRespModel)object);
            FragmentTransaction transaction = fm.beginTransaction();
            if (isNewDialog) {

                transaction.add(orderDialog, "orderDialog");
                transaction.commitAllowingStateLoss();
            }
            transaction.show(orderDialog);
            if (!isNewDialog) {
                transaction.commitAllowingStateLoss();
            }
        } else if (object instanceof JPushModel) {
            if (orderDialog != null) {
                orderDialog.showOrderTaken((JPushModel) object);
            }
        }

    }

    @Override
    public void fail(CSModel csModel, String tag) {

    }
}
