/*
 * Exposes shared SimpleDateFormat patterns as public constants, from full date-time to weekday and
 * Chinese month-day forms. Callers use them directly, with no locking here.
 */
package com.qualerel.utils.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTools {
    /**
     * SimpleDateFormat keeps parse and format state internally, so concurrent use of one instance
     * needs outside synchronisation.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    // M / d 表示月、日不补零；EE表示星期几的简写
    public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
    public static final SimpleDateFormat dateWeekFormat = new SimpleDateFormat("yyyy-MM-dd EE",Locale.getDefault());
    public static final SimpleDateFormat dateWeekdayFormat = new SimpleDateFormat("yyyy-MM-dd EEEE",Locale.getDefault());
    public static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
}
