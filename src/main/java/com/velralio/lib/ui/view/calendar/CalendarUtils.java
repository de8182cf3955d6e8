/*
 * Date helpers for the hotel calendar. getCalendarInstance, getNow, getCurrentCalendar and
 * getTodayCalendar each return getLocalCalendar(), a fresh Calendar for now in the fixed GMT+8
 * zone. All day arithmetic goes through epochDay, which reads a calendar's year, month and day in
 * that calendar's own zone and counts days since 1970-01-01. As a result dayOffset, daysBetween,
 * compareDate, isSameDay, isTomorrow and isOvernightRange ignore the time of day. The
 * early-morning test (hour below 6) supports isOvernightRange and the start-date shift in
 * DatePickerRecyclerView2.
 */
package com.velralio.lib.ui.view.calendar;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日历工具：酒店日期按北京时间(GMT+8)计算；0 点到 6 点为“凌晨”，此时可选择前一天作为“今天凌晨”入住。
 * 天数差都按日期(年月日)计算，不看时分秒。
 */
public class CalendarUtils {
    public static final String BEIJING_TIME_ZONE = "GMT+8";
    /** 凌晨结束的小时 */
    private static final int EARLY_MORNING_END_HOUR = 6;
    private static final String[] CHINESE_WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static TimeZone getBeijingTimeZone() {
        return TimeZone.getTimeZone(BEIJING_TIME_ZONE);
    }

    /** 当前北京时间 */
    public static Calendar getLocalCalendar() {
        return Calendar.getInstance(getBeijingTimeZone());
    }

    public static Calendar getCalendarInstance() {
        return getLocalCalendar();
    }

    public static Calendar getNow() {
        return getLocalCalendar();
    }

    public static Calendar getCurrentCalendar() {
        return getLocalCalendar();
    }

    public static Calendar getTodayCalendar() {
        return getLocalCalendar();
    }

    /** 今天 0 点(北京时间) */
    public static Calendar getToday() {
        Calendar today = getLocalCalendar();
        clearTime(today);
        return today;
    }

    /** 昨天 0 点(北京时间) */
    public static Calendar getYesterday() {
        Calendar yesterday = getToday();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return yesterday;
    }

    /** 当前时间：北京时间或设备所在时区 */
    public static Calendar getHotelCalendar(boolean isBeiJingTime) {
        // With false this uses the device's default zone, so its fields can differ from the GMT+8
        // result near midnight.
        return isBeiJingTime ? getLocalCalendar() : Calendar.getInstance();
    }

    public static Calendar getAdjustedCalendar(boolean isBeiJingTime) {
        return getHotelCalendar(isBeiJingTime);
    }

    public static Date getShanghaiDate() {
        return getLocalCalendar().getTime();
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = getLocalCalendar();
        calendar.setTime(date);
        return calendar;
    }

    /** 某时区中某一时刻 */
    public static Calendar createCalendarAt(long timeMillis, String timeZoneId) {
        // A null or empty zone id falls back to the device's default zone. TimeZone.getTimeZone
        // returns GMT for an unknown id.
        Calendar calendar = TextUtils.isEmpty(timeZoneId) ? Calendar.getInstance()
                : Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    public static String getDefaultTimeZoneName() {
        return TimeZone.getDefault().getID();
    }

    public static String formatTime(long timeMillis, String timeZoneId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Without a zone id the formatter keeps the device's default zone.
        if (!TextUtils.isEmpty(timeZoneId)) {
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        return format.format(new Date(timeMillis));
    }

    /** 解析 yyyy-MM-dd，失败返回 null */
    public static Calendar parseCalendar(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // Each call builds its own formatter because SimpleDateFormat is not thread-safe. The
            // formatter is lenient by default, so "2024-02-30" rolls over to 2024-03-01 instead of
            // failing.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setTimeZone(getBeijingTimeZone());
            Calendar calendar = getLocalCalendar();
            calendar.setTime(format.parse(date));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /** month 从 0 开始(同 Calendar.MONTH) */
    public static int getDaysInMonth(int year, int month) {
        // Uses the device-default calendar. Only the year and month matter here:
        // getDaysInMonth(2024, 1) gives February 2024, which has 29 days.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static boolean isEarlyMorningHour(Calendar calendar) {
        // A null calendar counts as not early morning. Hours 0 to 5 count as early morning, and
        // 06:00 does not.
        return calendar != null && calendar.get(Calendar.HOUR_OF_DAY) < EARLY_MORNING_END_HOUR;
    }

    public static boolean isEarlyMorningNow() {
        return isEarlyMorningHour(getLocalCalendar());
    }

    /** now 处于凌晨，且 date 是 now 的前一天：即“今天凌晨”入住 */
    public static boolean isOvernightRange(Calendar now, Calendar date) {
        // An offset of 1 means date is the day before now. At 03:00 on the 10th, the 9th gives
        // true. At 07:00 on the 10th it gives false.
        return isEarlyMorningHour(now) && date != null && dayOffset(now, date) == 1;
    }

    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1 != null && c2 != null && dayOffset(c1, c2) == 0;
    }

    public static boolean isSameYearDay(Calendar c1, Calendar c2) {
        // Compares year and day-of-year fields, each in its own calendar's zone, with no zone
        // conversion.
        return c1 != null && c2 != null && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** date 是北京时间的明天 */
    public static boolean isTomorrow(Calendar date) {
        // date's fields are read in date's own zone and compared with today's date in GMT+8.
        return date != null && dayOffset(date, getLocalCalendar()) == 1;
    }

    /** a 的日期减 b 的日期的天数 */
    public static int dayOffset(Calendar a, Calendar b) {
        // Time of day is dropped. For example, a = 2024-03-01 23:59 and b = 2024-02-28 00:00 give
        // 2, because 2024-02-29 lies between them. The result is negative when a is earlier.
        return (int) (epochDay(a) - epochDay(b));
    }

    /** 从 from 到 to 的天数 */
    public static int daysBetween(Calendar from, Calendar to) {
        return dayOffset(to, from);
    }

    public static int getDaysBetween(Calendar from, Calendar to) {
        return daysBetween(from, to);
    }

    public static int getIntervalDays(Calendar from, Calendar to) {
        return daysBetween(from, to);
    }

    public static int getDayInterval(Calendar from, Calendar to) {
        return daysBetween(from, to);
    }

    /** 按日期比较：a 早于 b 为 -1，同一天为 0，晚于为 1 */
    public static int compareDate(Calendar a, Calendar b) {
        // signum folds any day difference to -1, 0 or 1, so two dates three days apart compare as
        // ±1.
        return Integer.signum(dayOffset(a, b));
    }

    public static int compareDates(Calendar a, Calendar b) {
        return compareDate(a, b);
    }

    /** 周一 … 周日 */
    public static String getChineseWeekday(Calendar calendar) {
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes the
        // Sunday-first array.
        return CHINESE_WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** 星期一 … 星期日 */
    public static String getWeekName(Calendar calendar) {
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Only the time fields change. The date and the zone stay as they were.
     */
    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** 日历自身时区中的日期，换算成从 1970-01-01 起的天数 */
    private static long epochDay(Calendar calendar) {
        // A cleared UTC calendar set to the same year, month and day sits at exact UTC midnight.
        // Dividing by the day length is therefore exact, and daylight saving cannot shift the
        // count, even for dates before 1970.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / (24L * 3600 * 1000);
    }
}
