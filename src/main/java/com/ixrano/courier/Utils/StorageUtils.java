package com.ixrano.courier.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.webkit.MimeTypeMap;

import com.ixrano.courier.CSApp;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.IOException;

public class StorageUtils {

    /**
     * External sdCard available capacity size in MB
     */
    public static long getAvailableExternalStorageSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs statfs = new StatFs(path.getPath());
        // Both values are int, so the cast must come before the multiply. Example: 4096 ×
        // 1,000,000 blocks is past int range. The result is truncated to whole MB.
        return (long) statfs.getBlockSize() * statfs.getAvailableBlocks() / 1024 / 1024;
    }

    public static String getDiskCacheDir(Context context, String uniqueName) {
        String cacheDir = "";
        String state = "";
        // Either error here is treated as unmounted, which leads to the internal cache.
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            // treated as not mounted
        } catch (IncompatibleClassChangeError e) {
            // treated as not mounted
        }

        // Fallback order: external cache if mounted, then the context cache dir, then a fixed path
        // built from the package name.
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            dir = getExternalCacheDir(context);
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (dir == null) {
            cacheDir = "/data/data/" + context.getPackageName() + "/cache/";
            L.w("Can't define system cache directory! '%s' will be used.", cacheDir);
            dir = new File(cacheDir);
        }
        File mCacheFile = new File(dir.getAbsolutePath() + File.separator + uniqueName);
        if (!mCacheFile.exists()) {
            // The mkdirs result is not checked, so the returned path may not exist.
            mCacheFile.mkdirs();
        }
        return mCacheFile.getAbsolutePath();
    }

    public static String getDiskCacheDir(String uniqueName) {
        // Uses the application context, so no Activity is held.
        return getDiskCacheDir(CSApp.getInstance().getApplicationContext(), uniqueName);
    }
    /**
     * Checks for storage permission for current app.
     * @param context
     * @return <CODE>true</CODE> if app has storage permission
     */
    private static boolean hasStoragePermission(Context context) {
        int checkCallingOrSelfPermission = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return checkCallingOrSelfPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns folder for application's cached files in the external storage.
     *
     * @param context Application context
     * @return Cache {@link File folder}
     */
    private static File getExternalCacheDir(Context context) {
        // Builds <external storage>/Android/data/<package>/cache.
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                L.w("Unable to create external cache directory");
                return null;
            }
            try {
                // .nomedia keeps the media scanner out of this folder. Failing to create it is
                // only logged.
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                L.i("Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }

    /**
     * 根据缓存参数获取文件路径
     */
    public static File getCacheFile(Context context, String cacheParams) {
        // External storage is chosen only when it is mounted, write permission is granted and its
        // cache folder exists or can be made; otherwise internal cache. cacheParams is appended as a
        // relative path.
        File externalDir = "mounted".equals(Environment.getExternalStorageState()) && hasStoragePermission(context) ? getExternalCacheDir(context) : null;
        String path = externalDir != null ? externalDir.getPath() : context.getCacheDir().getPath();
        return new File(path + File.separator + cacheParams);
    }

    /**
     * @param url
     * @return mimeType
     */
    public static String getMimeType(String url) {

        try {
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (extension != null) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                return mime.getMimeTypeFromExtension(extension);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used only when no extension is returned or an exception occurs. An extension with no
        // mapping returns the map's own result instead.
        return "text/jpg";
    }
}
