/*
 * Static date helpers for stays: comparing two calendars by day, testing whether one field of a
 * calendar is below a limit, and two checks built from those.
 */
package com.velralio.hotel.utils;

import java.util.Calendar;

public class HomeTimeUtils {

    public HomeTimeUtils() {
    }

    public static int getDayDiffCapped(Calendar checkin, Calendar checkout) {
        int diff = compareDate(checkin, checkout);
        // Field 11 is Calendar.HOUR_OF_DAY. A checkout before 06:00 gives 6; otherwise the result
        // is the compareDate sign of checkin against checkout, e.g. -1 when checkin falls on an
        // earlier day. Both calendars must be non-null.
        return isFieldLessThan(checkout, 11, 0, 6) ? 6 : (diff != 0 ? diff : 0);
    }

    /**
     * 判断时间的指定字段是否小于给定的上限，如：是否是早晨六点前<br>
     * @param calendar 需要检验的时间
     * @param field 需要检验的时间段，如：Calendar.HOUR_OF_DAY
     * @param interval 未参与比较
     * @param limit 检验的时间能接受的上限（不含）
     * @return true表示在要求时间的范围内，否则不在
     */
    public static boolean isFieldLessThan(Calendar calendar,int field,int interval,int limit) {
        if (calendar == null) {
            return false;
        }

        int newField = calendar.get(field);
        if (newField < limit) {
            return true;
        }

        return false;
    }

    /**
     * 比较2个时间的大小（只比较年月日）<br>
     */
    public static int compareDate(Calendar one, Calendar two) {
        // Compares year, then month, then day of month and ignores time of day, so 23:59 and 00:01
        // on the same date give 0.
        if (one.get(Calendar.YEAR) > two.get(Calendar.YEAR))
            return 1;

        if (one.get(Calendar.YEAR) < two.get(Calendar.YEAR))
            return -1;

        if (one.get(Calendar.MONTH) > two.get(Calendar.MONTH))
            return 1;

        if (one.get(Calendar.MONTH) < two.get(Calendar.MONTH)) {
            return -1;
        }

        if (one.get(Calendar.DAY_OF_MONTH) > two.get(Calendar.DAY_OF_MONTH))
            return 1;

        if (one.get(Calendar.DAY_OF_MONTH) < two.get(Calendar.DAY_OF_MONTH)) {
            return -1;
        }
        return 0;
    }

    /**
     * 是否是早晨6点前退房<br>
     * @param checkin 入住时间
     * @param checkout 离店时间
     * @param now 当前时间
     * @return true表示是早晨6点前退房，否则不是
     */
    public static boolean isEarlyMorningCheckout(Calendar checkin, Calendar checkout, Calendar now) {

        if (now == null) {
            return false;
        }

        // Calendar.compareTo compares instants, so the check goes on only when checkout is
        // strictly earlier than checkin and getIntervalDays reports exactly 1.
        if (checkout.compareTo(checkin) >= 0 || com.velralio.utils.DateTimeUtils.getIntervalDays(checkout, checkin) != 1) {
            return false;
        }

        return isFieldLessThan(checkin, Calendar.HOUR_OF_DAY, 0, 6);
    }

    public static class Time {
    }
}
