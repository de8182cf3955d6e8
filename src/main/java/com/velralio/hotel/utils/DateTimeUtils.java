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

    public static int compareDays(Calendar arg0, Calendar arg1) {
        return 0;
        // BODY
    }

    public static int compareDays(Calendar arg0, String arg1) {
        return 0;
        // BODY
    }

    public static Calendar d(Calendar arg0) {
        return null;
        // BODY
    }

    /** Nights between two dates, by calendar day in either order (check-in 1st, check-out 3rd gives 2). */
    public static int daysBetween(Calendar arg0, Calendar arg1) {
        return Math.abs(HotelUtils.daysFieldDiff(arg0, arg1));
    }

    public static String daysBetween(String arg0, String arg1) {
        return null;
        // BODY
    }

    public static int e(Calendar arg0) {
        return 0;
        // BODY
    }

    public static String formatChineseDate(Calendar arg0) {
        return null;
        // BODY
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

    /** The date written with the pattern (e.g. "MM-dd" gives "06-01"); "" for no date. */
    public static String formatDateLabel(String arg0, Calendar arg1) {
        return arg1 == null ? "" : HotelUtils.formatDate(arg0, arg1);
    }

    /**
     * Same as {@link #formatDateLabel(String, Calendar)}: the dates handled here already are the
     * hotel's local dates the time zone service worked out, so it is not asked again.
     */
    public static String formatDateLabel(String arg0, Calendar arg1, IHotelTimeZoneService arg2) {
        return formatDateLabel(arg0, arg1);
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

    public static int getNightCount(Calendar arg0, Calendar arg1) {
        return 0;
        // BODY
    }

    public static String getTimeOfDayLabel(int arg0, Calendar arg1, boolean arg2) {
        return null;
        // BODY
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
