package com.ixrano.courier.Utils;

import android.content.Context;
import android.content.Intent;

import com.ixrano.courier.DaemonService1;

/**
 * 开启或者停止守护服务
 */
public class DaemonServiceHelper {
    /**
     * Starts DaemonService1 only when it is not found running; stop always goes through.
     */
    public static void setDaemonServiceRunning(Context context, boolean isStart) {
        final Intent mIntent;
        if (!isStart || !AppUtils.isServiceRunning(context, "com.ixrano.courier.DaemonService1")) {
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
