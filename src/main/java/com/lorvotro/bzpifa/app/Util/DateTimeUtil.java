/*
 * Formats the current time and Unix timestamps, given in seconds, as strings, and works out simple
 * differences from now. The timestamp helpers parse a seconds string, multiply it by 1000 for
 * java.util.Date and format it in the fixed Asia/Shanghai zone. getCurrentTime instead uses
 * Android's DateFormat in the device's default zone. getEndTime combines several helpers to label
 * a time as today, yesterday, month-day, or month-day with hours and minutes.
 */
package com.lorvotro.bzpifa.app.Util;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 本类提供了日期相关的函数
 */
public class DateTimeUtil {
	/**
	 * 返回yyyy-MM-dd HH:mm:ss日期格式的字符串
	 * 
	 * @return 返回yyyy-MM-dd HH:mm:ss日期格式的字符串
	 */
	public static String getCurrentTime() {
		// Formatted in the device's default time zone, unlike the timestamp helpers below, which
		// fix Asia/Shanghai.
		return DateFormat.format("yyyy-MM-dd HH:mm:ss",
				new Date(System.currentTimeMillis())).toString();
	}

	/**
	 * 返回指定日期格式的字符串
	 * 
	 * @param format
	 *            默认为yyyy-MM-dd HH:mm:ss
	 * @return 当前时间字符串
	 */
	public static String getCurrentTime(String format) {
		// A null format falls back to the default pattern, so callers may pass null.
		if (format == null)
			format = "yyyy-MM-dd HH:mm:ss";
		return DateFormat.format(format, new Date(System.currentTimeMillis()))
				.toString();
	}

	/**
	 * 返回unix时间戳
	 * 
	 * @return unix时间戳
	 */
	public static long getUnixTimeStamp() {
		long timeStamp = System.currentTimeMillis(); // 获取当前时间戳
		// Integer division drops the milliseconds; example: 12345 ms gives 12.
		return timeStamp / 1000;
	}

	/**
	 * 返回unix时间戳
	 * 
	 * @return unix时间戳
	 */
	public static long getUnixTimeStamp(Date date) {

		return date.getTime() / 1000;
	}

	/**
	 * 返回unix时间戳距离现在的年龄
	 * 
	 * @param unixTimeStamp
	 * @return 年数
	 */
	public static int getAge(long unixTimeStamp) {
		// Seconds are scaled to milliseconds, and the gap is cut down to whole 365-day years,
		// ignoring leap days. Example: 730 days ago gives 2. A future timestamp gives 0 or a
		// negative value.
		Date differentDate = new Date(unixTimeStamp * 1000);

		Date nowDate = new Date(System.currentTimeMillis());

		long age = nowDate.getTime() - differentDate.getTime();

		age = (age / 24 / 60 / 60 / 1000 / 365);

		return (int) (age);
	}

	/**
	 * 返回unix时间戳距离现在的秒数
	 * 
	 * @param unixTimeStamp
	 * @return 秒数
	 */
	public static int getSecondToNow(long unixTimeStamp) {
		// Positive for past timestamps and negative for future ones. The cast to int wraps once
		// the gap passes about 68 years of seconds.
		Date differentDate = new Date(unixTimeStamp * 1000);

		Date nowDate = new Date(System.currentTimeMillis());

		long diff = nowDate.getTime() - differentDate.getTime();

		diff = diff / 1000;

		return (int) (diff);
	}

	/**
	 * value is in milliseconds. Example: 60000 gives "00:01:00", 3661000 gives "01:01:01".
	 */
	public static String getDuration(long value) {
		// Milliseconds are truncated to whole seconds first. Under one minute only two fields come
		// back: 5000 gives "00:05" and 59000 gives "00:59".
		long totalTime = value / 1000;
		int min, hor, sec;
		String duration = "";
		if (totalTime >= 60) {
			min = (int) (totalTime / 60);
			if (min >= 60) {
				hor = min / 60;
				min = min % 60;
				sec = (int) totalTime % 60;
				duration = get0Num(hor) + ":" + get0Num(min) + ":" + get0Num(sec);
			} else {
				sec = (int) totalTime % 60;
				duration = "00:" + get0Num(min) + ":" + get0Num(sec);
			}
		} else {
			sec = (int) totalTime;
			duration = "00:" + get0Num(sec);
		}
		return duration;
	}

	/**
	 * Values of 10 and over are returned unchanged, so 125 gives "125".
	 */
	public static String get0Num(int num) {
		if (num < 10) {
			return "0" + num;
		}
		return String.valueOf(num);
	}


	/**
	 * value is Unix seconds as a decimal string, and parseLong throws NumberFormatException on
	 * anything else. The output is in Asia/Shanghai time whatever the device zone, as in each
	 * helper below.
	 */
	public static String getUnixLongDate(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}

	public static String getUnixLongDate2(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}

	public static String getUnixDate(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}

	public static String getUnixDateMonDay(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}

	public static String getUnixDateYear(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}

	public static String getUnixDateMonth(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}

	public static String getUnixDateDay(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}

	public static String getUnixDateMonDayHouMin(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}
	
	/**
	 * Produces the four-digit year, the same output as getUnixDateYear.
	 */
	public static String getUnixShortDate(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}

	public static String getDate(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}

	public static String getDateHouMin(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}
	/**
	 * Gives only the two-digit minute field.
	 */
	public static String getDateMin(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("mm");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}
	
	public static String getDateSecond(String value) {
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("ss");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return sdf.format(new Date(time));
	}

	public static String getEndTime(String value) {
		// Today and the end time are both taken in Asia/Shanghai time, with the year.
		String nowDay = DateFormat.format("yyyy-MM-dd",
				Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))).toString();
		
		Long time = Long.parseLong(value) * 1000;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String temp = sdf.format(new Date(time));
		// Example: a timestamp from earlier today gives "今天 " followed by getDateHouMin's HH:mm.
		if (nowDay.equals(temp)) {
			return "今天 " + getDateHouMin(value);
		} else {
			Calendar ca1 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));// 得到当前日期
			int year1 = ca1.get(Calendar.YEAR);// 获取年份
			int month1 = ca1.get(Calendar.MONTH) + 1;// 获取月份
			int day1 = ca1.get(Calendar.DAY_OF_MONTH);// 获取日

			int year2 = Integer.parseInt(getUnixDateYear(value));
			int month2 =  Integer.parseInt(getUnixDateMonth(value));
			int day2 =  Integer.parseInt(getUnixDateDay(value));
			
			// Any earlier year gives MM-dd with no year. Otherwise, an earlier month also gives
			// MM-dd. Exactly one day back in the same year and month gives "昨天 " with HH:mm, and
			// everything else, such as two days back or a future day, gives MM-dd HH:mm.
			if (year1 > year2) {
				return getUnixDateMonDay(value);
			} else {
				// If the year is later than now, the month is still compared as if it were the same
				// year; today and yesterday need the same year and month.
				if (month1 > month2) {
					return getUnixDateMonDay(value);
				} else {
					if (year1 == year2 && month1 == month2 && day1 - day2 == 0) {
						return "今天 " + getDateHouMin(value);
					} else {
						if (year1 == year2 && month1 == month2 && day1 - day2 == 1) {
							return "昨天 " + getDateHouMin(value);
						} else {
							return getUnixDateMonDayHouMin(value);
						}
					}
				}
			}

		}
	}

}
