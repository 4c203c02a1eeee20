/*
 * Switches the status bar text and icons to a dark style through vendor window flags reached by
 * reflection, one path for MIUI's extra flags and one for Meizu's LayoutParams field. Each setter
 * returns true only if every reflective step succeeded, and getDarkStatusBarType uses those
 * results to report which mechanism works.
 */
package com.ixrano.courier.Utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    // 0：不支持修改
    // 1：修改MIUI
    // 2：修改魅族
    // 3：6.0模式修改系统方案
    public static int getDarkStatusBarType(Activity activity) {
        // Probing calls both setters with dark = true, so on a device where one succeeds the
        // status bar also turns dark; case 3 is only reported, with no change applied, and below
        // KitKat the result is 0.
        int darkModeCase = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiDarkMode(activity.getWindow(), true)) {
                darkModeCase = 1;
            } else if (setMeizuDarkMode(activity.getWindow(), true)) {
                darkModeCase = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                darkModeCase = 3;
            }
        }
        return darkModeCase;
    }
    /**
     * 设置状态栏文字颜色及图标，白MIUI
     * @return 成功执行返回true
     */
    public static boolean setMiuiDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                // Any missing class, field or method lands in the empty catch with result false;
                // the field is static, so getInt ignores its argument. setExtraFlags takes value
                // then mask, so passing 0 clears just the dark bit.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field  = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class,int.class);
                if (dark) {
                    //状态栏透明且黑色字体
                    setExtraFlags.invoke(window, darkModeFlag,darkModeFlag);
                } else {
                    //清除黑色字体
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
    /**
     * 设置状态栏图标为深色和魅族特定的文字风格，可以用来判断是否为Flyme用户
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     * @return  成功执行返回true
     *
     */
    public static boolean setMeizuDarkMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                // The flag constant is static and read with null, while meizuFlags is read from
                // this window's attributes; the changed bit takes effect only once setAttributes
                // hands lp back to the window.
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}
