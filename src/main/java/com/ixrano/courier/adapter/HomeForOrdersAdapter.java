/*
 * Binds the home screen's order rows and handles taps on them. A tap sends one of two encrypted
 * requests, chosen by the order_status given at construction. Status "5" fetches the order detail,
 * which showDialog hands to an OrderDialog. Any other status checks whether the order was
 * cancelled or closed, then either marks the row or opens an order screen. Each view holder is the
 * HTTP callback for its own requests, and success picks its branch by the request name passed as
 * the tag. The shared inflater field is set in the holder constructor and read in
 * onBindViewHolder.
 */
package com.ixrano.courier.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.IHttpCallBack;
import com.ixrano.courier.Model.CSModel;
import com.ixrano.courier.Model.ReqParam.GetOrderInfoModel;
import com.ixrano.courier.Model.ReqParam.OrderStatusReq;
import com.ixrano.courier.Model.RespParam.ConfirmOrderListModel;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.JPushModel;
import com.ixrano.courier.Model.RespParam.OrderStatusRes;
import com.ixrano.courier.Model.RespParam.ReceiverAddrList;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.JsonUtils;
import com.ixrano.courier.Utils.LocationUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.Utils.ToastUtils;
import com.ixrano.courier.View.Dialog.OrderDialog;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.order.OrderInfoActivity;
import com.ixrano.courier.activities.order.PickupActivity;
import com.ixrano.courier.http.ApiCallback;
import com.ixrano.courier.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页里面订单列表的Adapter
 */
public class HomeForOrdersAdapter extends RecyclerView.Adapter<HomeForOrdersAdapter.OrderViewHolder> {
    Context context;
    List<ConfirmOrderListModel> orders = new ArrayList<>();
    /**
     * "5" routes row taps to the detail dialog; any other value routes them to the
     * cancel-and-close check.
     */
    String order_status;
    /**
     * Assigned in every OrderViewHolder constructor. onBindViewHolder can use it because
     * RecyclerView creates a holder before it binds one.
     */
    LayoutInflater inflater;
    OrderViewHolder holder;

    public HomeForOrdersAdapter(Context context, String order_status) {
        this.context = context;
        this.order_status = order_status;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_orders, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        this.holder = holder;
        ConfirmOrderListModel model = orders.get(position);
        // A blank item-type title falls back to the order title.
        holder.titleView.setText(StringUtils.isBlank(model.getItems_type_title()) ? model.getOrder_title() : model.getItems_type_title());
        holder.priceView.setText("¥" + model.getOrder_amount());
        holder.timeView.setText("" + model.getCreate_time());
        // "1" shows immediate pickup. Any other value shows take_items_time with the year and
        // seconds stripped by removeYearAndSeconds. The type must be non-null.
        if (model.getTake_items_time_type().equals("1")) {
            holder.takeTimeView.setText("取件时间：立即取件");
        } else {
            holder.takeTimeView.setText("取件时间：" + StringUtils.removeYearAndSeconds(model.getTake_items_time()));
        }
        // The house number is appended only when it is present and not the placeholder "无". The
        // receiver lines below follow the same rule.
        if (!StringUtils.isBlank(model.getSender_addr_number()) && !model.getSender_addr_number().equals("无")) {
            holder.senderAddressView.setText(model.getSender_addr() + model.getSender_addr_number());
        } else holder.senderAddressView.setText(model.getSender_addr());
        // Measures from the device position held in CSApp to the sender coordinates.
        // Double.valueOf throws NumberFormatException if either coordinate string is not numeric.
        String distance = LocationUtils.formatDistance(CSApp.getInstance().latitude, CSApp.getInstance().longitude, Double.valueOf(model.getSender_addr_latitude()), Double.valueOf(model.getSender_addr_longitude()));
        // For example, a distance of "3" and a weight of "2" give "3公里/2公斤/" followed by the
        // formatted distance from the device.
        holder.infoView.setText(model.getDistance() + "公里/" + model.getWeight() + "公斤/" + distance);
        // Rows are recycled, so the old address lines are cleared first; otherwise a rebound row
        // would add to the previous order's lines.
        holder.addressContainer.removeAllViews();
        // A multi-address order ("1" with a non-null list) gets one line per receiver, and an
        // empty list gives no lines. Any other flag, or a null list, gives a single line built
        // from the order's own receiver fields.
        if ("1".equals(model.getIs_multiple_address()) && model.getReceiver_addr_list() != null) {
            for (int i = 0; i < model.getReceiver_addr_list().size(); i++) {
                ReceiverAddrList addrList = model.getReceiver_addr_list().get(i);
                View view = this.inflater.inflate(R.layout.view_mutil_address, null);
                TextView orderText = (TextView) view.findViewById(R.id.mutil_order_text);
                if (StringUtils.isBlank(addrList.getReceiver_addr_number()) || addrList.getReceiver_addr_number().equals("无")) {
                    orderText.setText(addrList.getReceiver_addr());
                } else {
                    orderText.setText(addrList.getReceiver_addr() + addrList.getReceiver_addr_number());
                }
                holder.addressContainer.addView(view);
            }
        } else {
            View view = this.inflater.inflate(R.layout.view_mutil_address, null);
            TextView orderText = (TextView) view.findViewById(R.id.mutil_order_text);
            if (StringUtils.isBlank(model.getReceiver_addr_number()) || model.getReceiver_addr_number().equals("无")) {
                orderText.setText(model.getReceiver_addr());
            } else {
                orderText.setText(model.getReceiver_addr() + model.getReceiver_addr_number());
            }
            holder.addressContainer.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Replaces the list reference and redraws every row. A later tap looks up its order in
     * whichever list is current at that moment.
     */
    public void setData(List<ConfirmOrderListModel> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Takes either a detail response, which shows the dialog, or a push model, which is forwarded
     * to an existing dialog. Null input is ignored. The context must be a BaseActivity, because it
     * is cast to one here.
     */
    public void showDialog(Object object) {
        if (object == null) {
            return;
        }
        Log.e("object", object + "");
        // Nothing is shown while the host activity is finishing.
        if (((Activity) context).isFinishing()) return;
        OrderDialog dialog = (OrderDialog) ((BaseActivity) context).getSupportFragmentManager().findFragmentByTag("orderDialog");
        if (object instanceof GetOrderInfoRespModel) {
            // A dialog that is already visible is left untouched, so a second detail reply neither
            // replaces its data nor shows it again.
            if ((dialog != null && dialog.isVisible())) {
                return;
            } else {
                // A dialog that exists but is not visible is reused and given the new detail
                // before it is shown.
                OrderDialog orderDialog = dialog;
                if (dialog == null) {
                    orderDialog = OrderDialog.newInstance();
                }
                orderDialog.setOrderInfoRespModel((GetOrderInfoRespModel) object);
                FragmentTransaction fragmentTransaction = ((BaseActivity) context).getSupportFragmentManager().beginTransaction();
                // only a newly created dialog is added to the transaction
                if (dialog == null) {
                    fragmentTransaction.add(orderDialog, "orderDialog");
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // has saved its state, where commit would throw IllegalStateException.
                    fragmentTransaction.commitAllowingStateLoss();
                }
                fragmentTransaction.show(orderDialog);
                // For a dialog that already exists, the transaction holds only the show step, and
                // it is committed here.
                if (dialog != null) {
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        } else if (object instanceof JPushModel) {
            // A push reaches only a dialog that already exists; with no dialog it is dropped.
            if (dialog != null) dialog.showOrderTaken((JPushModel) object);
        }
    }

    /**
     * Finds its views once, turns a tap into a request, and receives the reply for that request.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, IHttpCallBack {
        TextView titleView;
        TextView senderAddressView;
        TextView priceView;
        TextView timeView;
        TextView takeTimeView;
        LinearLayout addressContainer;
        TextView infoView;
        /**
         * The order tapped last; the status reply acts on it even if setData replaced the list.
         */
        ConfirmOrderListModel tappedOrder;

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public OrderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_type_orders_home);
            senderAddressView = (TextView) itemView.findViewById(R.id.tv_show_getaddress_dqd);
            priceView = (TextView) itemView.findViewById(R.id.tv_price_orders_home);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            takeTimeView = (TextView) itemView.findViewById(R.id.tv_get_time);
            addressContainer = (LinearLayout) itemView.findViewById(R.id.view_mutil_order_shou);
            infoView = (TextView) itemView.findViewById(R.id.tv_info_dqd);
            inflater = LayoutInflater.from(context);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row being removed or rebound has no position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            tappedOrder = orders.get(getAdapterPosition());
            if ("5".equals(order_status)) {
                // A tap with order_status "5" asks for the order detail; all other statuses ask
                // whether the order is cancelled or closed.
                requestOrderDetail(tappedOrder.getOrder_id());
            } else {
                queryOrderStatus(tappedOrder.getOrder_id());
            }
        }

        private void queryOrderStatus(String orderId) {
            OrderStatusReq req = new OrderStatusReq(orderId);
            // The method name serves as both the request name and the callback tag. success
            // matches on the same string, so the two must stay equal.
            ApiCallback callback = new ApiCallback(this, "crowd.is_order_status_cancel_and_close");
            ApiClient.getInstance().postEncrypted(callback, req, "crowd.is_order_status_cancel_and_close");
        }

        private void requestOrderDetail(String orderId) {
            GetOrderInfoModel model = new GetOrderInfoModel(2, orderId);
            // This tag must match the "crowd.get_order_detail" branch in success.
            ApiCallback callback = new ApiCallback(this, "crowd.get_order_detail");
            ApiClient.getInstance().postEncrypted(callback, model, "crowd.get_order_detail");
        }

        @Override
        public void fail(CSModel csModel, String tag) {
        }

        @Override
        public void success(CSModel csModel, String tag) {
            // Null or unsuccessful replies end here for both request types, so the user sees no
            // change.
            if (csModel == null) return;
            if (!csModel.isSuccess()) return;
            if ("crowd.is_order_status_cancel_and_close".equals(tag)) {
                // The data is turned into a string and parsed. A null result ends the handling
                // without any visible change.
                OrderStatusRes statusRes = JsonUtils.fromJson(csModel.getData().toString(), OrderStatusRes.class);
                if (statusRes == null) {
                    return;
                }
                // A value of 1 marks this row's iv_yiguanbi image as closed and shows the server's
                // message. Any other value lets the order open.
                if (statusRes.getIs_cancel_and_close() == 1) {
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_yiguanbi);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.ic_yiguanbi);
                    //已关闭
                    ToastUtils.showShortToast(statusRes.getMsg());
                } else {
                    //订单可以点击
                    // order_status must be an integer string. Examples: "80" gives the toast, "70"
                    // opens OrderInfoActivity, "40" opens PickupActivity.
                    if (Integer.parseInt(tappedOrder.getOrder_status()) > 70) {
                        ToastUtils.showLongToast("订单已被关闭或取消");
                        return;
                    }

                    // Status exactly 70 opens OrderInfoActivity and anything below it opens
                    // PickupActivity. Both receive the order id under "value" and the order number
                    // under "order_sn".
                    Intent intent;
                    if (Integer.parseInt(tappedOrder.getOrder_status()) == 70) {
                        intent = new Intent(context, OrderInfoActivity.class);
                    } else {
                        intent = new Intent(context, PickupActivity.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("value", tappedOrder.getOrder_id());
                    bundle.putString("order_sn", tappedOrder.getOrder_sn());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } else if ("crowd.get_order_detail".equals(tag)) {
                // Detail replies with null data are skipped. A detail that fails to parse reaches
                // showDialog as null, and showDialog ignores it.
                if (csModel.getData() != null) {
                    GetOrderInfoRespModel respModel = JsonUtils.fromJson(csModel.getData().toString(), GetOrderInfoRespModel.class);
                    showDialog(respModel);
                }
            }
        }
    }
}
