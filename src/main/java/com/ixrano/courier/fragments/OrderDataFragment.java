/*
 * Shows one incoming order's details in a bound layout and runs a 68-second countdown that gates
 * the grab button. The holder passes a listener to newInstance and the order model to
 * setOrderInfoRespModel. init then calls orderData, which fills the labels and the receiver
 * address rows and starts a background CountdownRunnable. That runnable posts one message per
 * second to the handler, which updates the button on the handler's thread and forwards each count
 * to the optional ICircleTimer. Button clicks report fixed codes to the NewOrderClick listener,
 * and setting isStop ends the countdown.
 */
package com.ixrano.courier.fragments;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrano.courier.CSApp;
import com.ixrano.courier.IInterface.ICircleTimer;
import com.ixrano.courier.IInterface.NewOrderClick;
import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Model.RespParam.ReceiverAddrList;
import com.ixrano.courier.R;
import com.ixrano.courier.Utils.LocationUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.databinding.OrderDataFragmentBinding;

import java.util.List;

public class OrderDataFragment extends BaseFragment {

    OrderDataFragmentBinding viewOrderDataBinding;
    /**
     * The listener given to newInstance, kept by this instance alone.
     */
    NewOrderClick newOrderClick;
    /**
     * Optional receiver of each countdown value; while it is null, only the button reacts to
     * ticks.
     */
    private ICircleTimer circleTimer;
    /**
     * The countdown thread checks this once per tick. orderData resets it to false before starting
     * a thread, and setting it true stops the loop at its next check, up to one second later.
     */
    public boolean isStop;
    private GetOrderInfoRespModel orderInfoRespModel;

    public static OrderDataFragment newInstance(NewOrderClick newOrderClicks) {
        OrderDataFragment orderDataFragment = new OrderDataFragment();
        orderDataFragment.newOrderClick = newOrderClicks;
        return orderDataFragment;
    }


    /**
     * Renders the fields of orderInfoRespModel into the binding. When the model is null no label
     * is touched, but the countdown below still starts.
     */
    private void orderData() {
        if (orderInfoRespModel != null) {
            // Falls back to the order title when the item type title is blank.
            viewOrderDataBinding.tvGetorderType.setText(StringUtils.isBlank(orderInfoRespModel.getItems_type_title()) ? orderInfoRespModel.getOrder_title() : orderInfoRespModel.getItems_type_title());
            // The remark row is only ever made visible here, never hidden, so a blank remark
            // leaves the layout's default visibility.
            if (!StringUtils.isBlank(orderInfoRespModel.getRemark())) {
                viewOrderDataBinding.tvRemark.setVisibility(View.VISIBLE);
                viewOrderDataBinding.tvRemark.setText("备注：" + orderInfoRespModel.getRemark());
            }
            if (!StringUtils.isBlank(orderInfoRespModel.getWeight())) {
                viewOrderDataBinding.tvGetorderWeight.setText(orderInfoRespModel.getWeight() + "公斤");
            }
            if (!StringUtils.isBlank(orderInfoRespModel.getDistance())) {
                viewOrderDataBinding.tvGetorderKilometre1.setText("总共" + orderInfoRespModel.getDistance() + "公里");
            }
            viewOrderDataBinding.tvShowPrice.setText("¥" + orderInfoRespModel.getOrder_amount());

            // Stays null, leaving the label untouched, when either sender coordinate is null. A
            // coordinate string that parseDouble rejects lands in the catch and shows the fallback
            // text instead.
            String distance = null;
            try {
                if (orderInfoRespModel.getSender_addr_latitude() != null
                        && orderInfoRespModel.getSender_addr_longitude() != null) {
                    distance = LocationUtils.formatDistance(
                            Double.parseDouble(orderInfoRespModel.getSender_addr_latitude()),
                            Double.parseDouble(orderInfoRespModel.getSender_addr_longitude()),
                            CSApp.getInstance().latitude, CSApp.getInstance().longitude);
                }
            } catch (Exception e) {
                distance = "未知";
            }
            if (!StringUtils.isBlank(distance)) {
                viewOrderDataBinding.tvGetorderKilometre2.setText(distance);
            }
            // Only type "1" shows the immediate-pickup label. Any other value, null included,
            // shows the scheduled label with the time description passed through
            // StringUtils.removeSeconds.
            if ("1".equals(orderInfoRespModel.getTake_items_time_type())) {
                viewOrderDataBinding.tvTime.setText("立即取件");
            } else {
                viewOrderDataBinding.tvTime.setText("预约取件(" + StringUtils.removeSeconds(orderInfoRespModel.getTake_items_time_desc()) + ")");
            }
            if ("1".equals(orderInfoRespModel.getIs_multiple_address())) {
                viewOrderDataBinding.tvShowMutil.setVisibility(View.VISIBLE);
            } else {
                viewOrderDataBinding.tvShowMutil.setVisibility(View.GONE);
            }
            if (viewOrderDataBinding.llMoreAddress != null) {
                // Cleared first so that repeated calls do not stack duplicate rows.
                viewOrderDataBinding.llMoreAddress.removeAllViews();

                LayoutInflater inflater = LayoutInflater.from(getActivity());

                // The number is appended to the sender address unless it is blank or the literal
                // "无". For example, address "A" with number "12" shows "A12", while number "无"
                // shows just "A".
                viewOrderDataBinding.tvPickupAddress.setText(!StringUtils.isBlank(orderInfoRespModel.getSender_addr_number())
                        && !"无".equals(orderInfoRespModel.getSender_addr_number())
                        ? (orderInfoRespModel.getSender_addr() + orderInfoRespModel.getSender_addr_number())
                        : orderInfoRespModel.getSender_addr());
                List<ReceiverAddrList> receiver_addr_list = orderInfoRespModel.getReceiver_addr_list();
                // A null receiver list hides both the pickup line and the rows container. An empty
                // list hides them too but carries on, and the loop below then adds nothing.
                if (orderInfoRespModel.getReceiver_addr_list() == null) {
                    viewOrderDataBinding.tvPickupAddress.setVisibility(View.GONE);
                    viewOrderDataBinding.llMoreAddress.setVisibility(View.GONE);
                    return;
                } else if (orderInfoRespModel.getReceiver_addr_list().size() <= 0) {
                    viewOrderDataBinding.tvPickupAddress.setVisibility(View.GONE);
                    viewOrderDataBinding.llMoreAddress.setVisibility(View.GONE);
                }
                if (receiver_addr_list != null && receiver_addr_list.size() > 0) {
                    for (int i = 0; i < receiver_addr_list.size(); i++) {
                        // Each non-null receiver gets its own inflated row, built from address and
                        // number by the same rule as the sender; null entries are skipped.
                        View view = inflater.inflate(R.layout.view_dialog_listtext, null);
                        TextView tv = (TextView) view.findViewById(R.id.order_text);
                        if (receiver_addr_list.get(i) != null) {
                            tv.setText(!StringUtils.isBlank(receiver_addr_list.get(i).getReceiver_addr_number())
                                    && !"无".equals(receiver_addr_list.get(i).getReceiver_addr_number())
                                    ? (receiver_addr_list.get(i).getReceiver_addr() + receiver_addr_list.get(i).getReceiver_addr_number())
                                    : receiver_addr_list.get(i).getReceiver_addr());
                            viewOrderDataBinding.llMoreAddress.addView(view);
                        }
                    }
                }
            }
        }
        isStop = false;
        // Each call starts a new thread; one started earlier keeps posting until it finishes or
        // sees isStop.
        new Thread(new CountdownRunnable()).start();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // setFragment exposes this instance to the layout's binding expressions.
        viewOrderDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_order_data, container, false);
        viewOrderDataBinding.setFragment(this);
        // Codes 3 (close), 2 (map) and 4 (grab) go to the listener, which decides what they mean.
        // A null listener turns every click into a no-op.
        viewOrderDataBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newOrderClick != null) {
                    newOrderClick.onViewClick(3);
                }
            }
        });
        viewOrderDataBinding.tvToMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newOrderClick != null) {
                    newOrderClick.onViewClick(2);
                }
            }
        });
        viewOrderDataBinding.btnQiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newOrderClick != null) {
                    newOrderClick.onViewClick(4);
                }
            }
        });
        return viewOrderDataBinding.getRoot();
    }

    @Override
    protected void init() {
        orderData();
    }

    public void setCircleTimer(ICircleTimer circleTimer) {
        this.circleTimer = circleTimer;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * handleMessage runs there, which lets ticks sent from the worker thread change views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.arg1 > 60) {// the grab button stays disabled until the countdown reaches 60
                    // Worked example: arg1 68 shows a wait of 8 seconds and arg1 61 shows 1. From
                    // 60 down to 0 the button is enabled and shows the grab label.
                    viewOrderDataBinding.btnQiang.setText(msg.arg1 - 60 + "秒后抢单");
                    viewOrderDataBinding.btnQiang.setEnabled(false);
                } else {
                    viewOrderDataBinding.btnQiang.setText("抢单");
                    viewOrderDataBinding.btnQiang.setEnabled(true);
                }
                if (circleTimer != null) {
                    // Receives the raw count, 68 down to 0, not the shifted value shown on the
                    // button.
                    circleTimer.currentTime(msg.arg1);
                }
            }
        }
    };

    // Sends one tick per second, counting down from 68 to 0, until isStop is set
    class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            // Posts 69 values, 68 through 0, sleeping a second after each, so a full run lasts
            // about 69 seconds.
            for (int i = 68; i >= 0; i--) {
                if (isStop) {
                    break;
                }
                try {
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = i;
                        handler.sendMessage(msg);
                    }

                    // An interrupt is caught and printed here, and the loop continues with the
                    // next value.
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only stores the model. The view shows it when orderData runs from init; a later call does
     * not redraw anything in this class.
     */
    public void setOrderInfoRespModel(GetOrderInfoRespModel orderInfoRespModel) {
        this.orderInfoRespModel = orderInfoRespModel;
    }
}
