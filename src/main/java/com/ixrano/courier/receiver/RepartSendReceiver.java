/*
 * Keeps a static FIFO queue of orders waiting to be shown. A broadcast whose "sendSingla" extra is
 * 2 empties the queue. A "jPushModelID" extra removes matching orders, and a "repeartOrder" model
 * is appended. Any other broadcast takes the first queued order and, after 1.5 seconds, shows it
 * as a dialog or launches HomeActivity with it.
 */
package com.ixrano.courier.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.ixrano.courier.Model.RespParam.GetOrderInfoRespModel;
import com.ixrano.courier.Utils.AppManager;
import com.ixrano.courier.Utils.AppUtils;
import com.ixrano.courier.Utils.StringUtils;
import com.ixrano.courier.activities.BaseActivity;
import com.ixrano.courier.activities.order.HomeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RepartSendReceiver extends BroadcastReceiver {
    private Handler handler = new Handler();
    /**
     * Static, so the queue lasts across the separate receiver instances that handle each
     * broadcast.
     */
    private static List<GetOrderInfoRespModel> orders = new ArrayList<>();

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Log.e("--------", "" + RepartSendReceiver.orders.size());
            if (intent != null && intent.getExtras() != null) {
                // A "sendSingla" value of 2 drops every pending order.
                if (intent.getIntExtra("sendSingla", 0) == 2) {
                    Log.e("---xxxxx-----", "" + RepartSendReceiver.orders.size());
                    RepartSendReceiver.orders.clear();
                    return;
                }
                String orderId = intent.getExtras().getString("jPushModelID");
                // With an order id, every queued order with that id is removed.
                if (!StringUtils.isBlank(orderId) && RepartSendReceiver.orders.size() > 0) {
                    Iterator<GetOrderInfoRespModel> it = RepartSendReceiver.orders.iterator();
                    while (it.hasNext()) {
                        GetOrderInfoRespModel model = it.next();
                        if (model != null && orderId.equals(model.getOrder_id())) {
                            it.remove();
                        }
                    }
                    return;
                } else {
                    // Otherwise the "repeartOrder" extra is appended; it waits until the open
                    // dialog ends.
                    Serializable ser = intent.getExtras().getSerializable("repeartOrder");
                    // An extra that is missing or of another type is not appended and falls
                    // through to the dequeue below.
                    if (ser != null && ser instanceof GetOrderInfoRespModel) {
                        GetOrderInfoRespModel order = (GetOrderInfoRespModel) ser;
                        RepartSendReceiver.orders.add(order);
                        return;
                    }
                }
            }
            if (RepartSendReceiver.orders == null || RepartSendReceiver.orders.size() < 1) return;
            // Dequeues from the front; for example, with a queue of [A, B], a plain broadcast
            // shows A and leaves [B].
            final GetOrderInfoRespModel order = RepartSendReceiver.orders.remove(0);
            if (order == null) return;
            // Display is delayed by 1500 ms; the foreground check runs when the delay ends, not
            // when the broadcast arrives.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.isAppForeground(context)) {
                        Intent readyGoIntent = new Intent();
                        readyGoIntent.setClass(context, HomeActivity.class);
                        Bundle readyGoBundle = new Bundle();
                        readyGoBundle.putSerializable("value2222", order);
                        readyGoIntent.putExtras(readyGoBundle);
                        readyGoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(readyGoIntent);
                    } else {
                        BaseActivity activity = null;
                        if (BaseActivity.currentActivity != null) {
                            activity = BaseActivity.currentActivity;
                            order.setFrom(1);
                            BaseActivity.currentActivity.showDialog(order);
                        } else {
                            activity = (BaseActivity) AppManager.getInstance().getTopActivity();
                            order.setFrom(1);
                            activity.showDialog(order);
                        }
                    }
                }
            }, 1500);
        } catch (Exception ex) {
            // Any exception is printed and swallowed, so a failing broadcast leaves the queue as
            // it stood at that point.
            ex.printStackTrace();
        }
    }
}
