/*
 * Broadcast receiver paired with the first daemon process; its onReceive does nothing.
 */
package com.ixrano.courier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DaemonReceiver1 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
