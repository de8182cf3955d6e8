/*
 * Accumulates StyleString pieces into one spannable text, each piece styled over exactly its own
 * character range.
 */
package com.qualerel.utils.string.style;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class StringFormatBuilder {
    private SpannableStringBuilder builder = new SpannableStringBuilder();
    private int startIndex = 0;
    private int endIndex = 0;

    /** Appends the text of s, styled as s says. */
    public StringFormatBuilder append(StyleString s) {
        startIndex = builder.length();
        builder.append(s.getText());
        endIndex = builder.length();
        Object span = s.getSpan();
        // Empty pieces get no span, since a zero-length span with these flags is rejected.
        if (span != null && endIndex > startIndex) {
            builder.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Returns the live builder, so later appends also change text already built.
     */
    public SpannableStringBuilder build() {
        return builder;
    }
}
