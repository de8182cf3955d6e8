package com.qualerel.utils.string.style;

import android.text.SpannableStringBuilder;

/**
 * Holds a span builder and a start and end index, both starting at 0.
 */
public class StringFormatBuilder {
    private SpannableStringBuilder builder = new SpannableStringBuilder();
    private int startIndex = 0;
    private int endIndex = 0;
}
