package com.velralio.hotel.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class StringUtils {


    /** Same as isEmpty(String). */
    public static boolean a(String arg0) {
        return isEmpty(arg0);
    }

    /** Same as isNotEmpty(String). */
    public static boolean b(String arg0) {
        return isNotEmpty(arg0);
    }

    /**
     * The text with the characters from start (inclusive) to end (exclusive) in the colour. A range
     * outside the text is clipped; an empty range leaves the text plain.
     */
    public static SpannableString getColorSpannable(int arg0, String arg1, int arg2, int arg3) {
        SpannableString spannable = new SpannableString(arg1 == null ? "" : arg1);
        int start = Math.max(0, arg2);
        int end = Math.min(spannable.length(), arg3);
        if (start < end) {
            spannable.setSpan(new ForegroundColorSpan(arg0), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** The text with every occurrence of the emphasis in the hotel red (#ff5555). */
    public static SpannableString highlightText(String arg0, String arg1) {
        SpannableString spannable = new SpannableString(arg0 == null ? "" : arg0);
        if (isEmpty(arg0) || isEmpty(arg1)) {
            return spannable;
        }
        int from = arg0.indexOf(arg1);
        while (from >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5555")), from, from + arg1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = arg0.indexOf(arg1, from + arg1.length());
        }
        return spannable;
    }

    /** True for null or "". */
    public static boolean isEmpty(String arg0) {
        return arg0 == null || arg0.length() == 0;
    }

    /** A flag is "empty" when it is false. */
    public static boolean isEmpty(boolean arg0) {
        return !arg0;
    }

    /** Not empty and not only blanks. */
    public static boolean isNotBlank(String arg0) {
        return !isEmpty(arg0) && arg0.trim().length() > 0;
    }

    public static boolean isNotEmpty(String arg0) {
        return !isEmpty(arg0);
    }

    public static boolean isNotEmptyString(String arg0) {
        return isNotEmpty(arg0);
    }

    /** The number in the text, or 0 when it is empty or not a number. */
    public static int parseInt(String arg0) {
        try {
            return Integer.parseInt(arg0.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
