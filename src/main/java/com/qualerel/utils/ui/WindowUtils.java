/*
 * Reads screen size and density from the default display, and the status bar height through the
 * platform's internal dimen resource.
 */
package com.qualerel.utils.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.qualerel.utils.ReflectUtils;

public class WindowUtils {
    private WindowUtils() {
    }

    /**
     * 获取屏幕分辨率
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the metrics keep their constructed values, so width, height and
        // dpi read as zero.
        if (windowManager != null)
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * 获取屏幕宽度 (px)
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 获取屏幕高度 (px)
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 获取屏幕 DPI
     */
    public static int getScreenDensityDpi(Context context) {
        return getDisplayMetrics(context).densityDpi;
    }

    /**
     * 获取状态栏高度 (px)
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the internal status_bar_height resource id by reflection through ReflectUtils,
        // then resolves it in pixels against the context's resources.
        Object dimenClass = ReflectUtils.newInstanceByName("com.android.internal.R$dimen");
        Object field = ReflectUtils.getFieldValue(dimenClass, "status_bar_height");

        // The field value is turned into an int id through its string form.
        return context.getResources().getDimensionPixelSize(Integer.parseInt(field.toString()));
    }
}
