/*
 * Installs itself as the process-wide default uncaught-exception handler and, on a crash, writes a
 * report before ending the process. getInstance creates the single instance on its first call, and
 * the constructor runs init to remember the previous default handler and register this one. When a
 * thread throws uncaught, uncaughtException calls handleException. That fills deviceInfo through
 * collectDeviceInfo, then has saveCrashInfo log the report and write it to a text file under the
 * disk cache's log directory when external storage is mounted.
 */
package com.ixrano.courier.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.ixrano.courier.Utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * Created lazily by getInstance; only the context passed on that first call is kept, and later
     * arguments are ignored.
     */
    private static CrashHandler instance;
    private Map<String, String> deviceInfo = new HashMap<>();


    private CrashHandler(Context context) {
        init(context);
    }

    public static CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    /**
     * 返回是否结束程序
     */
    private boolean handleException(Throwable ex) {
        // A null throwable skips collection and saving but still returns true, so the caller still
        // ends the process.
        if (ex == null) {
            return true;
        }
        ex.printStackTrace();

        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        // Device info must be collected before saveCrashInfo, which only reads what deviceInfo
        // holds at that moment.
        collectDeviceInfo(context);
        saveCrashInfo(ex);
        return true;
    }

    /**
     * 保存异常信息
     */

    private String saveCrashInfo(Throwable t) {
        StringBuffer buffer = new StringBuffer();
        // Device details come first, one key=value line per entry, in HashMap iteration order.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            buffer.append(key + "=" + value + "\n");
        }


        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable cause = t;
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        buffer.append(result);
        try {
            long timestamp = System.currentTimeMillis();
            String time = format.format(new Date());
            // The name joins the seconds-resolution date from format with the raw millisecond
            // timestamp, so two crashes within the same second still get different names.
            String fileName = "mokeyCrash-" + time + "-" + timestamp + ".txt";

            Log.e("tag", buffer.toString());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = StorageUtils.getDiskCacheDir("log");
                File logDir = new File(path);
                if (!logDir.exists()) {
                    logDir.mkdirs();
                }
                FileOutputStream stream = new FileOutputStream(path + "/" + fileName);
                try {
                    stream.write(buffer.toString().getBytes());
                } finally {
                    stream.close();
                }
            }
            return fileName;
        } catch (Exception e) {
            return null;
        }
    }

    private void init(Context context) {
        this.context = context;
        // The previous default handler is captured before this one replaces it; this is the only
        // place defaultHandler is set.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Field initializers run before the constructor body, so format is ready even though it is
     * declared after init.
     */
    private DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Build fields holding null throw on toString and, like inaccessible ones, are
                // skipped by the empty catch, leaving the rest recorded under their field names.
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (!handleException(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                // The one-second pause comes before killing the process; if the sleep is
                // interrupted, the kill and exit are skipped.
                Thread.sleep(1000);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
