package com.qualerel.utils.string.style;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.UnderlineSpan;

public class StyleString {

    private final Context context;
    private final String text;
    /** Text size in px; 0 keeps the size of the view. */
    private int textSize = 0;

    public StyleString(Context context, String text) {
        this.context = context;
        this.text = text == null ? "" : text;
    }

    /** Text size from a dimension resource. */
    public StyleString setTextSizeRes(int resId) {
        textSize = context.getResources().getDimensionPixelSize(resId);
        return this;
    }

    public String getText() {
        return text;
    }

    /** The span this style puts on its text, or null when it has no style. */
    public Object getSpan() {
        return textSize > 0 ? new AbsoluteSizeSpan(textSize) : null;
    }

    /**
     * Keeps link behaviour but draws the text with no underline.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 这句可以去掉下划线
        }
    }
}
