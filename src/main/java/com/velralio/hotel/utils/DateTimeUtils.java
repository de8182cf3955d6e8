package com.velralio.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velralio.base.BaseApplication;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Dates of the hotel pages: day differences, date texts and the relative day labels shown next to
 * check-in and check-out dates. Days are compared by their calendar date (year, month, day in the
 * calendar's own time zone); the time of day never matters. Times and "today" are Beijing time
 * unless the hotel's time zone service is given.
 */
public class DateTimeUtils {

    /**
     * Exact only because dayNumber works in GMT, where every day has this length.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+8");

    /** The date of a calendar as a day count, so that two dates can be subtracted. */
    private static long dayNumber(Calendar calendar) {
        // The date is rebuilt at midnight UTC, a zone without daylight saving, so the division
        // below is exact. Each calendar is read in its own zone. For example, 2024-03-05 23:30 in
        // GMT+8 and 2024-03-05 00:10 in another zone get the same day number.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / DAY_MILLIS;
    }

    private static Calendar today(IHotelTimeZoneService timeZoneService) {
        // Without a service, "today" is the Beijing date, whatever the device's zone.
        return timeZoneService != null ? timeZoneService.getToday() : Calendar.getInstance(BEIJING);
    }

    /** A copy of the calendar moved by the number of days (negative moves back). */
    public static Calendar addDays(Calendar date, int days) {
        // The clone leaves the caller's calendar unchanged. The add carries into the month, so 31
        // January plus 1 day gives 1 February.
        Calendar calendar = (Calendar) date.clone();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }

    /** Sets the time of day to 00:00:00.000; a null calendar is left alone. */
    public static void clearTimeOfDay(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** Same as compareDays(Calendar, Calendar). */
    public static int compareDate(Calendar first, Calendar second) {
        return compareDays(first, second);
    }

    /**
     * The days from the second date to the first: 0 on the same date, negative when the first
     * date is earlier. 0 when either is null.
     */
    public static int compareDays(Calendar first, Calendar second) {
        if (first == null || second == null) {
            return 0;
        }
        // Two dates that differ by more than the int range would overflow the cast. Real dates
        // stay far inside it.
        return (int) (dayNumber(first) - dayNumber(second));
    }

    /** As compareDays(Calendar, Calendar) with the second date as text ("yyyy-MM-dd" or a JSON date). */
    public static int compareDays(Calendar first, String second) {
        return compareDays(first, HotelUtils.parseCalendar(second));
    }

    /** The number of days between the two dates, in either order (never negative). */
    public static int daysBetween(Calendar first, Calendar second) {
        return Math.abs(compareDays(first, second));
    }

    public static int daysBetween(String first, String second) {
        return daysBetween(HotelUtils.parseCalendar(first), HotelUtils.parseCalendar(second));
    }

    /** The date as "M月d日", e.g. 3月5日; "" for null. */
    public static String formatChineseDate(Calendar date) {
        return formatDateLabel("M月d日", date);
    }

    /** The date as "MM-dd", e.g. 03-05; "" for null. */
    public static String formatDate(Calendar date) {
        return formatDateLabel("MM-dd", date);
    }

    public static String formatDate(String pattern, Calendar date) {
        return formatDateLabel(pattern, date);
    }

    /** The date in the pattern. The calendar already holds the hotel's local date, so the service is not needed. */
    public static String formatDate(String pattern, Calendar date, IHotelTimeZoneService timeZoneService) {
        return formatDateLabel(pattern, date);
    }

    /** The date in the given SimpleDateFormat pattern, read in the calendar's own time zone; "" for null. */
    public static String formatDateLabel(String pattern, Calendar date) {
        if (date == null) {
            return "";
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA);
        format.setTimeZone(date.getTimeZone());
        return format.format(date.getTime());
    }

    public static String formatDateLabel(String pattern, Calendar date, IHotelTimeZoneService timeZoneService) {
        return formatDateLabel(pattern, date);
    }

    public static String formatDateTime(Calendar calendar) {
        return formatDateLabel("yyyy-MM-dd HH:mm:ss", calendar);
    }

    /** The check-out date as "M月d日". */
    public static String formatLeaveDate(HotelOrderSubmitParam submitParam) {
        return getLeaveDate(submitParam);
    }

    /** Now in Beijing time. */
    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance(BEIJING);
    }

    /** Today (now) in Beijing time. */
    public static Calendar getCurrentDate() {
        // The result keeps the current time of day. It is not cleared to midnight.
        return getCurrentCalendar();
    }

    /** Now in Beijing time as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return formatDateTime(getCurrentCalendar());
    }

    /**
     * The label shown beside a date: "今天", "明天" or "后天" for the next days in the hotel's zone
     * (style 3, the order page, also says "昨天" for a booking made after midnight), otherwise the
     * weekday ("周一") when showWeek is set, else "".
     */
    public static String getDateDescription(int style, Calendar date, boolean showWeek, IHotelTimeZoneService timeZoneService) {
        if (date == null) {
            return "";
        }
        // Positive for dates after today, so 1 is tomorrow and -1 is yesterday.
        int days = compareDays(date, today(timeZoneService));
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        } else if (days == -1 && style == 3) {
            return "昨天";
        }
        return showWeek ? HotelUtils.formatWeekDay(date) : "";
    }

    public static String getDateDescription(int style, String date, boolean showWeek, IHotelTimeZoneService timeZoneService) {
        return getDateDescription(style, HotelUtils.parseCalendar(date), showWeek, timeZoneService);
    }

    /** The nights from the first date to the second. */
    public static int getDaysBetween(Calendar from, Calendar to) {
        // Argument order is swapped, so a later "to" gives a positive count, e.g. from the 5th to
        // the 7th gives 2.
        return compareDays(to, from);
    }

    /** Same as {@link #getDefaultSearchDates(boolean)}. */
    public static Calendar[] getDefaultCheckDates(boolean global) {
        return getDefaultSearchDates(global);
    }

    /**
     * The dates a new search starts with: the dates last searched (HotelSearchUtils.saveSearchDates,
     * kept apart for domestic and global searches) while their check-in is not past, else check-in
     * today, check-out tomorrow. Domestic searches (global false) count days in Beijing time, global
     * ones in the device's time zone.
     */
    public static Calendar[] getDefaultSearchDates(boolean global) {
        // Global searches use the device's default time zone, so "today" can differ from the
        // domestic Beijing date.
        Calendar checkIn = global ? Calendar.getInstance()
                : Calendar.getInstance(BEIJING);
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(global ? "ihotel_search_city" : "new_hotel_search_city", Context.MODE_PRIVATE);
        String key = global ? "ihotel_search_general_" : "hotelsearch_general_";
        // A missing preference reads as "", which parses to null and falls through to the default
        // dates.
        Calendar savedIn = HotelUtils.parseJsonDateCalendar(prefs.getString(key + "checkin_date", ""));
        Calendar savedOut = HotelUtils.parseJsonDateCalendar(prefs.getString(key + "checkout_date", ""));
        // A saved check-in of today is kept (0 days). One that is already past falls back to
        // today.
        if (savedIn != null && savedOut != null && compareDays(savedIn, checkIn) >= 0) {
            return new Calendar[] { savedIn, savedOut };
        }
        // The clone gives check-out the same zone and time of day as check-in.
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DAY_OF_MONTH, 1);
        return new Calendar[] { checkIn, checkOut };
    }

    /** The days from the second date to the first (e.g. from today to the arrival). */
    public static int getIntervalDays(Calendar first, Calendar second) {
        return compareDays(first, second);
    }

    public static int getIntervalDays(Calendar first, String second) {
        return compareDays(first, second);
    }

    public static int getIntervalDays(String first, String second) {
        return compareDays(HotelUtils.parseCalendar(first), HotelUtils.parseCalendar(second));
    }

    /** The check-out date of the order as "M月d日"; "" without one. */
    public static String getLeaveDate(HotelOrderSubmitParam submitParam) {
        return submitParam == null ? "" : formatDateLabel("M月d日", submitParam.LeaveDate);
    }

    /** The label beside the check-out date, as getDateDescription. */
    public static String getLeaveDateDescription(HotelOrderSubmitParam submitParam, boolean showWeek, IHotelTimeZoneService timeZoneService) {
        return submitParam == null ? "" : getDateDescription(2, submitParam.LeaveDate, showWeek, timeZoneService);
    }

    public static String getLeaveDateLabel(HotelOrderSubmitParam submitParam, boolean showWeek, IHotelTimeZoneService timeZoneService) {
        return getLeaveDateDescription(submitParam, showWeek, timeZoneService);
    }

    /** The nights between check-in and check-out. */
    public static int getNightCount(Calendar checkIn, Calendar checkOut) {
        // daysBetween takes the absolute value, so swapped dates still give a positive night
        // count.
        return daysBetween(checkIn, checkOut);
    }

    /** The label beside a date, counted from today in Beijing time (see getDateDescription). */
    public static String getTimeOfDayLabel(int style, Calendar date, boolean showWeek) {
        return getDateDescription(style, date, showWeek, null);
    }

    public static String getTimeOfDayLabel(int style, Calendar date, boolean showWeek, IHotelTimeZoneService timeZoneService) {
        return getDateDescription(style, date, showWeek, timeZoneService);
    }

    public static String getTimeOfDayLabel(int style, String date, boolean showWeek, IHotelTimeZoneService timeZoneService) {
        return getDateDescription(style, date, showWeek, timeZoneService);
    }

    /** The text read with the pattern (Beijing time), or null when it does not match. */
    public static Calendar parseCalendar(String text, String pattern) {
        if (text == null || pattern == null) {
            return null;
        }
        // A new formatter on each call, because SimpleDateFormat keeps state while it works. This
        // one stays lenient, so an out-of-range day such as 2024-02-30 rolls into March instead of
        // failing.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA);
        format.setTimeZone(BEIJING);
        try {
            Calendar calendar = Calendar.getInstance(BEIJING);
            // parse(String) may stop before the end of the text, so text with a trailing suffix
            // still matches.
            calendar.setTime(format.parse(text));
            return calendar;
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** The date as the service's JSON date ("/Date(millis+0800)/"); null for null. */
    public static String toDateString(Calendar date) {
        return HotelUtils.toJsonDateString(date);
    }

    /** A "yyyy-MM-dd" date as the service's JSON date. */
    public static String toDateString(String date) {
        return HotelUtils.parseJsonDateString(date);
    }
}
