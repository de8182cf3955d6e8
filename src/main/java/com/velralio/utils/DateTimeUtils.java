/*
 * Date helpers for hotel search that compare calendars by calendar day rather than by time of day.
 * Each comparison turns both sides into local midnight through dayStart and divides the gap by one
 * day. Formatting and day labels build on that interval, and readRawResource is a separate UTF-8
 * reader for raw resources.
 */
package com.velralio.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 酒店搜索用的日期工具：当前时间、按天比较与间隔、日期文字和 raw 资源读取。
 */
public class DateTimeUtils {

	private static final String[] WEEKDAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * 当前时间
	 */
	public static Calendar getCurrentCalendar() {
		return Calendar.getInstance();
	}

	/**
	 * 当前日期（可预订的起始日期）
	 */
	public static Calendar getCurrentDate() {
		return Calendar.getInstance();
	}

	/**
	 * 从 start 到 end 的天数（只看日期，不看时刻），如入住到离店的晚数
	 */
	public static int getDaysBetween(Calendar start, Calendar end) {
		return getIntervalDays(start, end);
	}

	/**
	 * 从 start 到 end 相差的天数，end 在前时为负
	 */
	public static int getIntervalDays(Calendar start, Calendar end) {
		// Example: a start of 23:30 on the 1st and an end of 00:10 on the 3rd give midnights two
		// days apart, so the result is 2; swapped, it is -2.
		return (int) ((dayStart(end) - dayStart(start)) / (24L * 60 * 60 * 1000));
	}

	/**
	 * 按天比较：first 早于 second 时为负，同一天为 0，晚于为正
	 */
	public static int compareDays(Calendar first, Calendar second) {
		// The arguments are swapped so that a later first gives a positive interval; signum clamps
		// it to -1, 0 or 1.
		return Integer.signum(getIntervalDays(second, first));
	}

	/**
	 * yyyy-MM-dd
	 */
	public static String formatDate(Calendar date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		format.setTimeZone(date.getTimeZone()); // the day in the calendar's own zone (the app keeps Beijing time)
		return format.format(date.getTime());
	}

	/**
	 * 日期的说明文字：今天（showToday 为 true 时）、明天、后天，其余为星期几
	 */
	public static String getDateDescription(Calendar date, boolean showToday) {
		// Measured from now. A result of 0 without showToday, 3 or more, or any past day falls
		// through to the weekday name.
		int days = getIntervalDays(Calendar.getInstance(), date);
		if (days == 0 && showToday) {
			return "今天";
		} else if (days == 1) {
			return "明天";
		} else if (days == 2) {
			return "后天";
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching WEEKDAYS from index 0.
		return WEEKDAYS[date.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * raw 资源的全文（UTF-8），读不到时为 null
	 */
	public static String readRawResource(Context context, int resId) {
		InputStream in = null;
		try {
			in = context.getResources().openRawResource(resId);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	private static long dayStart(Calendar calendar) {
		// Works on a clone so the caller's calendar is left unchanged.
		Calendar day = (Calendar) calendar.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		// Adding the DST offset cancels a daylight-saving shift, so midnights on either side of a
		// change differ by whole 24-hour days and the division stays exact.
		return day.getTimeInMillis() + day.get(Calendar.DST_OFFSET);
	}
}
