package com.ixrano.courier.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈（BaseActivity 在 onCreate/finish 时加入/移除），并记录处于 started 状态的
 * Activity 个数，用来判断应用是否在前台（AppInitializer 注册生命周期回调）。
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static AppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();
    private int startedCount;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 最后加入的 Activity，栈为空时返回 null */
    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /** 结束栈里所有 Activity；includeSelf 为 false 时保留 activity */
    public void finishAll(Activity activity, boolean includeSelf) {
        for (Activity a : new ArrayList<>(activityStack)) {
            if (a != activity || includeSelf) {
                a.finish();
            }
        }
        activityStack.clear();
        if (!includeSelf && activity != null) {
            activityStack.add(activity);
        }
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
