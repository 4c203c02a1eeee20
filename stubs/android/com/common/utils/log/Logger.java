// Stand-in for com.common.utils.log.Logger: formats and hands on to android.util.Log.
package com.common.utils.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void warn(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
