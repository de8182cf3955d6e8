/*
 * Colours each occurrence of a key inside a char sequence by copying it into a spannable builder
 * and adding one foreground colour span per match.
 */
package com.qualerel.utils.string.style;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.Serializable;

public class StringFormatUtils {

    public static class FormatObject implements Serializable {
        public int textColorId = 0;
        public int textSize = 0;
        public String highlightText;
    }

    /**
     * Colours every occurrence of key in text; spans already on text are kept.
     */
    public static CharSequence highlight(CharSequence text, String key, int color) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String plain = text.toString();
        int start = plain.indexOf(key);
        while (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resumes after the match, so overlaps are skipped: key "aa" colours 0-2 and 2-4 in
            // "aaaa", but only 0-2 in "aaa".
            start = plain.indexOf(key, start + key.length());
        }
        return builder;
    }
}
