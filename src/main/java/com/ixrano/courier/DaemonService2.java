package com.ixrano.courier;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * MarsDaemon 的辅助进程服务（:process7），与 DaemonService1 互相守护，本身不做事。
 */
public class DaemonService2 extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
