package com.qualerel.utils.string.style;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class StyleString {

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
