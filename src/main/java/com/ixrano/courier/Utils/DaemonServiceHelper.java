package com.ixrano.courier.Utils;

import android.content.Context;
import android.content.Intent;

import com.ixrano.courier.DaemonService1;

/**
 * 开启或者停止守护服务
 */
public class DaemonServiceHelper {
    /**
     * Acts only when the named DaemonService1 is not found running; otherwise both start and stop
     * return early.
     */
    public static void setDaemonServiceRunning(Context context, boolean isStart) {
        final Intent mIntent;
        if (!AppUtils.isServiceRunning(context, "com.ixrano.courier.DaemonService1")) {
            mIntent = new Intent(context, DaemonService1.class);
        } else {
            return;
        }
        if (isStart) {
            context.startService(mIntent);
        } else {
            context.stopService(mIntent);

        }
    }
}
