/*
 * Date helpers that parse and format the app's pattern strings and turn a millisecond timestamp
 * into a relative Chinese label such as 2小时前. Each method builds its own SimpleDateFormat; only
 * parseDateTime fixes a locale, and all of them use the default time zone.
 */
package com.welridex.alliance.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	public static Date parseDateTime(String dataString) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
		Date date = null;
		try {
			date = dateFormat.parse(dataString);
		} catch (ParseException e) {
			// Unparseable input falls back to the current time instead of failing.
			date = new Date();
		}
		return date;
	}

	public static String formatTimestamp(long timestamp) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 初始化formatter,用于转换日期格式
		return df.format(new Date(timestamp));
	}

	/**
	 * 传入毫秒时间戳,得到距现在多长时间前,比如: 3小时前
	 * 
	 * @param gediffTime
	 *            时间戳
	 */
	public static String getTimeAgo(String gediffTime) {
		StringBuffer sb = new StringBuffer();
		// Throws NumberFormatException if the string is not a whole number of milliseconds.
		long diffTime = Long.parseLong(gediffTime);
		long nowTime = System.currentTimeMillis();
		long cutTime = nowTime - diffTime;
		// Integer division runs before ceil here, so seconds are floored, while the other units
		// use float division and round up.
		long diffSec = (long) Math.ceil(cutTime / 1000);
		long diffMin = (long) Math.ceil(cutTime / 60 / 1000F);
		long diffHour = (long) Math.ceil(cutTime / 60 / 60 / 1000F);
		long diffDate = (long) Math.ceil(cutTime / 24 / 60 / 60 / 1000F);
		// Each branch needs its unit to be above 1, so the largest such unit wins: 90 minutes
		// gives diffDate 1 and diffHour 2, which produces 2小时前.
		if (diffDate - 1 > 0) {
			if (diffDate > 365 * 4) {
				sb.append("很久");
			} else if (diffDate > 365 * 3) {
				sb.append("三年");
			} else if (diffDate > 365 * 2) {
				sb.append("两年");
			} else if (diffDate > 365) {
				sb.append("一年");
			} else if (diffDate > 180) {
				sb.append("半年");
			} else if (diffDate > 30 * 5) {
				sb.append("五个月");
			} else if (diffDate > 30 * 4) {
				sb.append("四个月");
			} else if (diffDate > 30 * 3) {
				sb.append("三个月");
			} else if (diffDate > 30 * 2) {
				sb.append("两个月");
			} else if (diffDate > 30) {
				sb.append("上个月");
			} else {
				sb.append(diffDate + "天");
			}
		} else if (diffHour - 1 > 0) {
			// Just over 23 hours rounds up to diffHour 24 while diffDate is still 1, so this
			// prints 1天.
			if (diffHour >= 24) {
				sb.append("1天");
			} else {
				sb.append(diffHour + "小时");
			}
		} else if (diffMin - 1 > 0) {
			if (diffMin == 60) {
				sb.append("1小时");
			} else {
				sb.append(diffMin + "分钟");
			}
		} else if (diffSec - 1 > 0) {
			if (diffSec == 60) {
				sb.append("1分钟");
			} else {
				sb.append(diffSec + "秒");
			}
		} else {
			// Under two seconds, or a timestamp in the future, leaves every unit at 1 or below and
			// gives 刚刚, which gets no 前 suffix.
			sb.append("刚刚");
		}
		if (!sb.toString().equals("刚刚")) {
			sb.append("前");
		}
		return sb.toString();
	}

	/**
	 * 获取今天几号
	 */
	public static String getDayOfMonth() {// 当前系统时间
		return Calendar.getInstance().getTime().getDate() + "";
	}

	/**
	 * 获得今天星期几
	 */
	public static String getWeekdayName() {
		String[] mWeekdayArr = new String[] { "星期日", "星期一", "星期二", "星期三",
				"星期四", "星期五", "星期六" };
		Calendar cal = Calendar.getInstance();
		Date date = cal.getTime();
		if (date != null) {
			cal.setTime(date);
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which maps to array indexes 0 to
		// 6.
		int i = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (i < 0) {
			i = 0;
		}
		return mWeekdayArr[i];
	}

	/**
	 * 得到中国格式的日期 格式(yyyy年MM月dd号)
	 */
	public static String getChineseDate() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd号");
		Date currentTime = new Date();
		return dateFormat.format(currentTime);
	}

	/**
	 * 只取年月日 格式(yyyy-MM-dd)
	 */
	public static String formatDateOnly(String createTime) {
		if (TextUtils.isEmpty(createTime)) {
			return "";
		}
		String time = "";
		Date parsed;
		try {
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			// parse(String) stops after the date part, so any trailing time is dropped and only
			// yyyy-MM-dd is returned.
			parsed = sdf.parse(createTime);
			time = sdf.format(parsed);
		} catch (ParseException e) {
			e.printStackTrace();
			// On a parse failure the input is returned unchanged.
			time = createTime;
		}
		return time;
	}
	/**
	 * 
	 * <br>功能简述:将 yyyy-M-dd HH:mm:ss 格式的时间转换为 MM-dd
	 */
	public static String formatMonthDay(String dataString) {
		SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
		SimpleDateFormat AndroidDateFormat = new SimpleDateFormat("MM-dd");
		Date date = null;
		String liushui="";
		try {
			date = bartDateFormat.parse(dataString);
			liushui = AndroidDateFormat.format(date);
		} catch (ParseException e) {
			 e.printStackTrace();
		}
		// Returns an empty string when parsing fails.
		return liushui;
	}
}
