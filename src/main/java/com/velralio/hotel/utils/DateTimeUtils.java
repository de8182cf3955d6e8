package com.velralio.hotel.utils;

import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import java.util.Calendar;

public class DateTimeUtils {


    public static String a(HotelOrderSubmitParam arg0) {
        return null;
        // BODY
    }

    public static String a(String arg0, Calendar arg1) {
        return null;
        // BODY
    }

    public static String a(String arg0, String arg1, IHotelTimeZoneService arg2) {
        return null;
        // BODY
    }

    public static String a(int arg0, String arg1, boolean arg2, IHotelTimeZoneService arg3) {
        return null;
        // BODY
    }

    /** A copy of the date moved by the given number of days; the argument is left unchanged. */
    public static Calendar addDays(Calendar arg0, int arg1) {
        if (arg0 == null) {
            return null;
        }
        Calendar result = (Calendar) arg0.clone();
        result.add(Calendar.DAY_OF_MONTH, arg1);
        return result;
    }

    public static void clearTimeOfDay(Calendar arg0) {
        // BODY
    }

    public static String compareDate(Calendar arg0, Calendar arg1) {
        return null;
        // BODY
    }

    /** By date only (each in its own time zone): -1 when arg0 is an earlier day, 0 the same day, 1 a later one. */
    public static int compareDays(Calendar arg0, Calendar arg1) {
        return Integer.signum(getNightCount(arg1, arg0));
    }

    public static int compareDays(Calendar arg0, String arg1) {
        return 0;
        // BODY
    }

    public static Calendar d(Calendar arg0) {
        return null;
        // BODY
    }

    /** Days between the two dates, by date only, whichever comes first (e.g. nights of a stay). */
    public static int daysBetween(Calendar arg0, Calendar arg1) {
        return Math.abs(getNightCount(arg0, arg1));
    }

    public static String daysBetween(String arg0, String arg1) {
        return null;
        // BODY
    }

    public static int e(Calendar arg0) {
        return 0;
        // BODY
    }

    /** The date as "M月d日", e.g. "3月8日"; "" for none. */
    public static String formatChineseDate(Calendar arg0) {
        if (arg0 == null) {
            return "";
        }
        return (arg0.get(Calendar.MONTH) + 1) + "月" + arg0.get(Calendar.DAY_OF_MONTH) + "日";
    }

    public static String formatDate(Calendar arg0) {
        return null;
        // BODY
    }

    public static String formatDate(String arg0, String arg1) {
        return null;
        // BODY
    }

    public static String formatDate(String arg0, String arg1, IHotelTimeZoneService arg2) {
        return null;
        // BODY
    }

    /** The date in the pattern arg0 (e.g. "M月d日"), read in the calendar's own time zone; "" for none. */
    public static String formatDateLabel(String arg0, Calendar arg1) {
        if (arg1 == null) {
            return "";
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(arg0, java.util.Locale.CHINA);
        format.setTimeZone(arg1.getTimeZone());
        return format.format(arg1.getTime());
    }

    public static String formatDateLabel(String arg0, Calendar arg1, IHotelTimeZoneService arg2) {
        return null;
        // BODY
    }

    public static String formatDateTime(Calendar arg0) {
        return null;
        // BODY
    }

    public static String formatLeaveDate(HotelOrderSubmitParam arg0) {
        return null;
        // BODY
    }

    /** Now, Beijing time. */
    public static Calendar getCurrentCalendar() {
        return com.velralio.lib.ui.view.calendar.CalendarUtils.getLocalCalendar();
    }

    /** Today at midnight, Beijing time. */
    public static Calendar getCurrentDate() {
        return com.velralio.lib.ui.view.calendar.CalendarUtils.getToday();
    }

    public static String getCurrentTime() {
        return null;
        // BODY
    }

    public static String getDateDescription(int arg0, Calendar arg1, boolean arg2, IHotelTimeZoneService arg3) {
        return null;
        // BODY
    }

    public static String getDateDescription(int arg0, String arg1, boolean arg2, IHotelTimeZoneService arg3) {
        return null;
        // BODY
    }

    public static String getDaysBetween(Calendar arg0, Calendar arg1) {
        return null;
        // BODY
    }

    /** Same as {@link #getDefaultSearchDates(boolean)}. */
    public static Calendar[] getDefaultCheckDates(boolean arg0) {
        return getDefaultSearchDates(arg0);
    }

    /**
     * The dates a new search starts with: check-in today, check-out tomorrow. Domestic searches
     * (arg0 false) count days in Beijing time, global ones in the device's time zone.
     */
    public static Calendar[] getDefaultSearchDates(boolean arg0) {
        Calendar checkIn = arg0 ? Calendar.getInstance()
                : Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DAY_OF_MONTH, 1);
        return new Calendar[] { checkIn, checkOut };
    }

    public static int getIntervalDays(Calendar arg0, String arg1) {
        return 0;
        // BODY
    }

    public static int getIntervalDays(String arg0, String arg1) {
        return 0;
        // BODY
    }

    public static String getLeaveDate(HotelOrderSubmitParam arg0) {
        return null;
        // BODY
    }

    public static String getLeaveDateDescription(HotelOrderSubmitParam arg0, boolean arg1, IHotelTimeZoneService arg2) {
        return null;
        // BODY
    }

    public static String getLeaveDateLabel(HotelOrderSubmitParam arg0, boolean arg1, IHotelTimeZoneService arg2) {
        return null;
        // BODY
    }

    /** Nights from check-in arg0 to check-out arg1, by date only (negative when arg1 is earlier). */
    public static int getNightCount(Calendar arg0, Calendar arg1) {
        return (int) (epochDay(arg1) - epochDay(arg0));
    }

    /** Days since 1970-01-01 of the calendar's own date (in its time zone). */
    private static long epochDay(Calendar c) {
        return java.time.LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH)).toEpochDay();
    }

    /**
     * The word for a stay date: "今天" (only when arg2 asks for it), "明天", "后天", otherwise the
     * weekday ("周一" ... "周日"); days are counted in Beijing time. arg0 (the label style of
     * the screen) does not change the words.
     */
    public static String getTimeOfDayLabel(int arg0, Calendar arg1, boolean arg2) {
        if (arg1 == null) {
            return "";
        }
        int days = getNightCount(Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8")), arg1);
        if (days == 0 && arg2) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        }
        return new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" }[arg1.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getTimeOfDayLabel(int arg0, String arg1, boolean arg2, IHotelTimeZoneService arg3) {
        return null;
        // BODY
    }

    public static String parseCalendar(String arg0, String arg1) {
        return null;
        // BODY
    }

    public static String toDateString(Calendar arg0) {
        return null;
        // BODY
    }

    public static String toDateString(String arg0) {
        return null;
        // BODY
    }
}
