package com.velralio.hotel.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class StringUtils {


    /**
     * The text with the characters from start (inclusive) to end (exclusive) in the colour. A range
     * outside the text is clipped; an empty range leaves the text plain.
     */
    public static SpannableString getColorSpannable(int color, String text, int startIndex, int endIndex) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Clipped to the text: for "abcdef", 4 to 10 colours "ef".
        int start = Math.max(0, startIndex);
        int end = Math.min(spannable.length(), endIndex);
        // An empty or reversed range adds no span, since setSpan would reject an end before the
        // start.
        if (start < end) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** The text with every occurrence of the emphasis in the hotel red (#ff5555). */
    public static SpannableString highlightText(String text, String emphasis) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (isEmpty(text) || isEmpty(emphasis)) {
            return spannable;
        }
        int from = text.indexOf(emphasis);
        while (from >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5555")), from, from + emphasis.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: "aa" in "aaa" colours
            // only the first two characters.
            from = text.indexOf(emphasis, from + emphasis.length());
        }
        return spannable;
    }

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** A flag is "empty" when it is false. */
    public static boolean isEmpty(boolean flag) {
        return !flag;
    }

    /** Not empty and not only blanks. */
    public static boolean isNotBlank(String text) {
        // "  " gives false.
        return !isEmpty(text) && text.trim().length() > 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isNotEmptyString(String text) {
        return isNotEmpty(text);
    }

    /** The number in the text, or 0 when it is empty or not a number. */
    public static int parseInt(String text) {
        try {
            // Trimmed first. Null, non-numeric or out-of-int-range text all end in the catch and
            // give 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
