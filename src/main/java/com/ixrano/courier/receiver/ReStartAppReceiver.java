/*
 * Starts ReStartService for any broadcast it receives, ignoring the intent's action and extras.
 */
package com.ixrano.courier.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrano.courier.services.ReStartService;

public class ReStartAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, ReStartService.class));
    }
}
