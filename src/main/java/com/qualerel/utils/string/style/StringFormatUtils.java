package com.qualerel.utils.string.style;

import java.io.Serializable;

public class StringFormatUtils {

    /**
     * Text color id and size start at 0.
     */
    public static class FormatObject implements Serializable {
        public int textColorId = 0;
        public int textSize = 0;
        public String highlightText;
    }
}
