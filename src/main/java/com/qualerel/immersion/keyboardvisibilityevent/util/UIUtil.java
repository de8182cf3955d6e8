package com.qualerel.immersion.keyboardvisibilityevent.util;

import android.content.Context;
import android.util.TypedValue;

public class UIUtil {

    /**
     * Converts dp to pixels with the screen density of the given context.
     */
    public static float dpToPx(Context context, float dp) {
        // For example, 8dp at density 2.0 gives 16.0px. The result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
