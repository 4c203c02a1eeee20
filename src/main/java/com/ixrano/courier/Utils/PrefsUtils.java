package com.ixrano.courier.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrano.courier.CSApp;

import java.util.Arrays;
import java.util.List;

/**
 * 所有键存在同一个文件里。DaemonService1 在 :process6 读主进程写的值，所以每次都用
 * MODE_MULTI_PROCESS 重新打开，写入用 commit 立即落盘。
 */
public class PrefsUtils {
    private static final String NAME = "courier_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    private static SharedPreferences prefs() {
        return prefs(CSApp.getInstance());
    }

    public static String getString2(String key) {
        return prefs().getString(key, "");
    }

    public static void putString2(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static String getValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /** 以 JSON 保存对象 */
    public static void putObject(Context context, String key, Object value) {
        prefs(context).edit().putString(key, JsonUtils.toJson(value)).commit();
    }

    /** 没有保存过或解析失败时返回 null */
    public static <T> T loadObject(Context context, String key, Class<T> clazz) {
        String json = prefs(context).getString(key, null);
        if (StringUtils.isBlank(json)) {
            return null;
        }
        return JsonUtils.fromJson(json, clazz);
    }

    /** 清除除 keys 以外的所有键 */
    public static void retainKeys(String[] keys) {
        SharedPreferences sp = prefs();
        List<String> keep = Arrays.asList(keys);
        SharedPreferences.Editor editor = sp.edit();
        for (String key : sp.getAll().keySet()) {
            if (!keep.contains(key)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }
}
