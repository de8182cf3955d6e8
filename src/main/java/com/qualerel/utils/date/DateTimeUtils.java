/*
 * Parses and formats dates with shared SimpleDateFormat instances. The current time comes from
 * DateGetter, so it follows the server clock offset. Parse failures do not throw; they fall back
 * to the current offset-adjusted date.
 */
package com.qualerel.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * SimpleDateFormat is not thread-safe and these instances are shared statics, so each use in
     * this class holds the lock of the instance it uses.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Locale.getDefault() is read once, when the class loads, so later locale changes do not
     * affect these formats.
     */
    private static final SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    private static final SimpleDateFormat shortWeekdayFormat = new SimpleDateFormat("EE", Locale.getDefault());

    public static Date parseDateTime(final String dateTime) {
        try {
            synchronized (dateTimeFormat) {
                // A malformed string yields the current moment, which callers cannot tell apart
                // from a real result. Text after a valid prefix is ignored, and the default
                // leniency rolls out-of-range fields over instead of failing.
                return dateTimeFormat.parse(dateTime);
            }
        } catch (ParseException e) {
            return DateGetter.getInstance().getCurrentDate();
        }
    }

    public static Date parseDate(final String date) {
        try {
            synchronized (dateFormat) {
                // A date-time string also parses here, with its time part ignored, because only
                // the leading date is read.
                return dateFormat.parse(date);
            }
        } catch (ParseException e) {
            return DateGetter.getInstance().getCurrentDate();
        }
    }

    public static String formatDate(final Date date) {
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

    public static String formatNow() {
        // The date is taken before locking, so the lock covers only the formatting.
        Date now = DateGetter.getInstance().getCurrentDate();
        String formatted;
        synchronized (dateTimeFormat) {
            formatted = dateTimeFormat.format(now);
        }
        return formatted;
    }
}
