package com.ixrano.courier.Utils;

import android.app.Application;

/**
 * 主进程启动时调用（CSApp.initApp）。
 */
public class AppInitializer {

    public static void init(Application app) {
        // 前台判断（AppUtils.isAppForeground）依赖这里的生命周期计数
        app.registerActivityLifecycleCallbacks(AppManager.getInstance());
    }
}
