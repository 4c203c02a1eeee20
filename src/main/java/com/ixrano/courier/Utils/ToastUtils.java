package com.ixrano.courier.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixrano.courier.CSApp;

/**
 * 可在任何线程调用：不在主线程时投递到主线程显示。
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        show(CSApp.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(CSApp.getInstance(), msg, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String msg) {
        show(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
