/*
 * Does no work of its own: each start request stops the service at once, and START_NOT_STICKY
 * keeps the system from recreating it if the process dies. Binding is refused by returning null.
 */
package com.ixrano.courier.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * ReStartAppReceiver 启动它，使主进程（CSApp.initApp：定位、推送）被拉起；启动后即结束自己。
 */
public class ReStartService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
