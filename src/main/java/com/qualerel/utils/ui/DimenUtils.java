/*
 * Converts dp to pixels using the screen density and rounds to the nearest pixel; the other three
 * names all call dp2px.
 */
package com.qualerel.utils.ui;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DimenUtils {
    private DimenUtils() {
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
