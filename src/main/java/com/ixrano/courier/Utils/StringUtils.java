package com.ixrano.courier.Utils;

import java.util.Locale;

public class StringUtils {

    /** null、空串或只有空白 */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 例：45% */
    public static String formatPercent(int done, int total) {
        if (total <= 0) {
            return "0%";
        }
        return (int) (done * 100L / total) + "%";
    }

    /** 字节数转成 B/K/M */
    public static String formatSize(int size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    /** 账号只露出前3位和后4位 */
    public static String maskString(String str) {
        if (str == null || str.length() <= 4) {
            return str;
        }
        if (str.length() <= 7) {
            return "****" + str.substring(str.length() - 4);
        }
        return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
    }

    /** "2018-05-06 14:30:00" -> "2018-05-06 14:30" */
    public static String removeSeconds(String time) {
        if (time == null) {
            return "";
        }
        return time.replaceAll("(\\d{1,2}:\\d{2}):\\d{2}$", "$1");
    }

    /** "2018-05-06 14:30:00" -> "05-06 14:30" */
    public static String removeYearAndSeconds(String time) {
        return removeSeconds(time).replaceFirst("^\\d{4}[-/]", "");
    }
}
