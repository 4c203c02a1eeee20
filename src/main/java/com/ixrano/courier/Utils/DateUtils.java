/*
 * Formats today's date as yyyy-MM-dd and turns such a date string into one Chinese weekday
 * character, using SimpleDateFormat patterns kept in static fields.
 */
package com.ixrano.courier.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static SimpleDateFormat			compactDateTimeFormat	= new SimpleDateFormat("yyyyMMddhhmmss");
	static SimpleDateFormat 		compactDateFormat		= new SimpleDateFormat("yyyyMMdd");

    public static String getCurrentDate() {
        Date d = new Date();
        return dateFormat.format(d);
    }

	/**
	 * Exactly one DAY_OF_WEEK check matches, so the result is a single character. If parsing
	 * fails, the exception is only printed and the Calendar keeps the current time, so today's
	 * weekday is returned.
	 */
	public static String getChineseWeekday(String date) {
		String result = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			result += "日";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
			result += "一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
			result += "二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
			result += "三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
			result += "四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
			result += "五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
			result += "六";
		}
		return result;
	}
}
