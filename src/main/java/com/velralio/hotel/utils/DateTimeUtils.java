package com.velralio.hotel.utils;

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

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final TimeZone BEIJING = TimeZone.getTimeZone("GMT+8");

    /** The date of a calendar as a day count, so that two dates can be subtracted. */
    private static long dayNumber(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / DAY_MILLIS;
    }

    private static Calendar today(IHotelTimeZoneService timeZoneService) {
        return timeZoneService != null ? timeZoneService.getToday() : Calendar.getInstance(BEIJING);
    }

    /** Same as getLeaveDate. */
    public static String a(HotelOrderSubmitParam arg0) {
        return getLeaveDate(arg0);
    }

    /** Same as formatDateLabel(String, Calendar). */
    public static String a(String arg0, Calendar arg1) {
        return formatDateLabel(arg0, arg1);
    }

    /** Same as formatDate(String, Calendar, IHotelTimeZoneService). */
    public static String a(String arg0, Calendar arg1, IHotelTimeZoneService arg2) {
        return formatDate(arg0, arg1, arg2);
    }

    /** Same as getDateDescription. */
    public static String a(int arg0, Calendar arg1, boolean arg2, IHotelTimeZoneService arg3) {
        return getDateDescription(arg0, arg1, arg2, arg3);
    }

    /** Same as getLeaveDateDescription. */
    public static String a(HotelOrderSubmitParam arg0, boolean arg1, IHotelTimeZoneService arg2) {
        return getLeaveDateDescription(arg0, arg1, arg2);
    }

    /** A copy of the calendar moved by the number of days (negative moves back). */
    public static Calendar addDays(Calendar arg0, int arg1) {
        Calendar calendar = (Calendar) arg0.clone();
        calendar.add(Calendar.DAY_OF_MONTH, arg1);
        return calendar;
    }

    /** Sets the time of day to 00:00:00.000; a null calendar is left alone. */
    public static void clearTimeOfDay(Calendar arg0) {
        if (arg0 == null) {
            return;
        }
        arg0.set(Calendar.HOUR_OF_DAY, 0);
        arg0.set(Calendar.MINUTE, 0);
        arg0.set(Calendar.SECOND, 0);
        arg0.set(Calendar.MILLISECOND, 0);
    }

    /** Same as compareDays(Calendar, Calendar). */
    public static int compareDate(Calendar arg0, Calendar arg1) {
        return compareDays(arg0, arg1);
    }

    /**
     * The days from the second date to the first: 0 on the same date, negative when the first
     * date is earlier. 0 when either is null.
     */
    public static int compareDays(Calendar arg0, Calendar arg1) {
        if (arg0 == null || arg1 == null) {
            return 0;
        }
        return (int) (dayNumber(arg0) - dayNumber(arg1));
    }

    /** As compareDays(Calendar, Calendar) with the second date as text ("yyyy-MM-dd" or a JSON date). */
    public static int compareDays(Calendar arg0, String arg1) {
        return compareDays(arg0, HotelUtils.parseCalendar(arg1));
    }

    /** The date and time as "yyyy-MM-dd HH:mm:ss" (for logs). */
    public static String d(Calendar arg0) {
        return formatDateTime(arg0);
    }

    /** The number of days between the two dates, in either order (never negative). */
    public static int daysBetween(Calendar arg0, Calendar arg1) {
        return Math.abs(compareDays(arg0, arg1));
    }

    public static int daysBetween(String arg0, String arg1) {
        return daysBetween(HotelUtils.parseCalendar(arg0), HotelUtils.parseCalendar(arg1));
    }

    /** The date as "M月d日", e.g. 3月5日; "" for null. */
    public static String formatChineseDate(Calendar arg0) {
        return formatDateLabel("M月d日", arg0);
    }

    /** The date as "MM-dd", e.g. 03-05; "" for null. */
    public static String formatDate(Calendar arg0) {
        return formatDateLabel("MM-dd", arg0);
    }

    public static String formatDate(String arg0, Calendar arg1) {
        return formatDateLabel(arg0, arg1);
    }

    /** The date in the pattern. The calendar already holds the hotel's local date, so the service is not needed. */
    public static String formatDate(String arg0, Calendar arg1, IHotelTimeZoneService arg2) {
        return formatDateLabel(arg0, arg1);
    }

    /** The date in the given SimpleDateFormat pattern, read in the calendar's own time zone; "" for null. */
    public static String formatDateLabel(String arg0, Calendar arg1) {
        if (arg1 == null) {
            return "";
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(arg0, java.util.Locale.CHINA);
        format.setTimeZone(arg1.getTimeZone());
        return format.format(arg1.getTime());
    }

    public static String formatDateLabel(String arg0, Calendar arg1, IHotelTimeZoneService arg2) {
        return formatDateLabel(arg0, arg1);
    }

    public static String formatDateTime(Calendar arg0) {
        return formatDateLabel("yyyy-MM-dd HH:mm:ss", arg0);
    }

    /** The check-out date as "M月d日". */
    public static String formatLeaveDate(HotelOrderSubmitParam arg0) {
        return getLeaveDate(arg0);
    }

    /** Now in Beijing time. */
    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance(BEIJING);
    }

    /** Today (now) in Beijing time. */
    public static Calendar getCurrentDate() {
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
    public static String getDateDescription(int arg0, Calendar arg1, boolean arg2, IHotelTimeZoneService arg3) {
        if (arg1 == null) {
            return "";
        }
        int days = compareDays(arg1, today(arg3));
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        } else if (days == -1 && arg0 == 3) {
            return "昨天";
        }
        return arg2 ? HotelUtils.formatWeekDay(arg1) : "";
    }

    public static String getDateDescription(int arg0, String arg1, boolean arg2, IHotelTimeZoneService arg3) {
        return getDateDescription(arg0, HotelUtils.parseCalendar(arg1), arg2, arg3);
    }

    /** The nights from the first date to the second. */
    public static int getDaysBetween(Calendar arg0, Calendar arg1) {
        return compareDays(arg1, arg0);
    }

    /** Same as {@link #getDefaultSearchDates(boolean)}. */
    public static Calendar[] getDefaultCheckDates(boolean arg0) {
        return getDefaultSearchDates(arg0);
    }

    /**
     * The dates a new search starts with: the dates last searched (HotelSearchUtils.saveSearchDates,
     * kept apart for domestic and global searches) while their check-in is not past, else check-in
     * today, check-out tomorrow. Domestic searches (arg0 false) count days in Beijing time, global
     * ones in the device's time zone.
     */
    public static Calendar[] getDefaultSearchDates(boolean arg0) {
        Calendar checkIn = arg0 ? Calendar.getInstance()
                : Calendar.getInstance(BEIJING);
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(arg0 ? "ihotel_search_city" : "new_hotel_search_city", 0);
        String key = arg0 ? "ihotel_search_general_" : "hotelsearch_general_";
        Calendar savedIn = HotelUtils.parseJsonDateCalendar(prefs.getString(key + "checkin_date", ""));
        Calendar savedOut = HotelUtils.parseJsonDateCalendar(prefs.getString(key + "checkout_date", ""));
        if (savedIn != null && savedOut != null && compareDays(savedIn, checkIn) >= 0) {
            return new Calendar[] { savedIn, savedOut };
        }
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DAY_OF_MONTH, 1);
        return new Calendar[] { checkIn, checkOut };
    }

    /** The days from the second date to the first (e.g. from today to the arrival). */
    public static int getIntervalDays(Calendar arg0, Calendar arg1) {
        return compareDays(arg0, arg1);
    }

    public static int getIntervalDays(Calendar arg0, String arg1) {
        return compareDays(arg0, arg1);
    }

    public static int getIntervalDays(String arg0, String arg1) {
        return compareDays(HotelUtils.parseCalendar(arg0), HotelUtils.parseCalendar(arg1));
    }

    /** The check-out date of the order as "M月d日"; "" without one. */
    public static String getLeaveDate(HotelOrderSubmitParam arg0) {
        return arg0 == null ? "" : formatDateLabel("M月d日", arg0.LeaveDate);
    }

    /** The label beside the check-out date, as getDateDescription. */
    public static String getLeaveDateDescription(HotelOrderSubmitParam arg0, boolean arg1, IHotelTimeZoneService arg2) {
        return arg0 == null ? "" : getDateDescription(2, arg0.LeaveDate, arg1, arg2);
    }

    public static String getLeaveDateLabel(HotelOrderSubmitParam arg0, boolean arg1, IHotelTimeZoneService arg2) {
        return getLeaveDateDescription(arg0, arg1, arg2);
    }

    /** The nights between check-in and check-out. */
    public static int getNightCount(Calendar arg0, Calendar arg1) {
        return daysBetween(arg0, arg1);
    }

    /** The label beside a date, counted from today in Beijing time (see getDateDescription). */
    public static String getTimeOfDayLabel(int arg0, Calendar arg1, boolean arg2) {
        return getDateDescription(arg0, arg1, arg2, null);
    }

    public static String getTimeOfDayLabel(int arg0, Calendar arg1, boolean arg2, IHotelTimeZoneService arg3) {
        return getDateDescription(arg0, arg1, arg2, arg3);
    }

    public static String getTimeOfDayLabel(int arg0, String arg1, boolean arg2, IHotelTimeZoneService arg3) {
        return getDateDescription(arg0, arg1, arg2, arg3);
    }

    /** The text read with the pattern (Beijing time), or null when it does not match. */
    public static Calendar parseCalendar(String arg0, String arg1) {
        if (arg0 == null || arg1 == null) {
            return null;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(arg1, java.util.Locale.CHINA);
        format.setTimeZone(BEIJING);
        try {
            Calendar calendar = Calendar.getInstance(BEIJING);
            calendar.setTime(format.parse(arg0));
            return calendar;
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** The date as the service's JSON date ("/Date(millis+0800)/"); null for null. */
    public static String toDateString(Calendar arg0) {
        return HotelUtils.toJsonDateString(arg0);
    }

    /** A "yyyy-MM-dd" date as the service's JSON date. */
    public static String toDateString(String arg0) {
        return HotelUtils.parseJsonDateString(arg0);
    }
}
