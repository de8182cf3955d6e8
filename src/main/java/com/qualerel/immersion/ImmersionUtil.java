/*
 * Static helpers decide whether a page may draw under a transparent status bar and measure the
 * space it must leave. The gate combines the API 19 system check with the window's FLAG_FULLSCREEN
 * bit, the status bar height comes from the system dimen with a 25dp fallback, and on API 28+ the
 * extra cutout height beyond the status bar is added. Root window insets exist only once the decor
 * view is attached, so getFullScreenOffset and onAttachedToWindow belong after attach.
 */
package com.qualerel.immersion;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.qualerel.immersion.cutout.CutoutDetector;

/**
 * 沉浸式状态栏公共方法
 */
public class ImmersionUtil {

    /**
     * 系统是否支持沉浸式(透明状态栏从 Android 4.4 开始提供)
     */
    public static boolean isImmersionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Returns exactly what isImmersionSupported returns.
     */
    public static boolean isSupported() {
        return isImmersionSupported();
    }

    /**
     * 当前页面是否可以使用沉浸式：系统支持，且页面不是全屏窗口
     */
    public static boolean isImmersionEnabled(Context context) {
        if (!isImmersionSupported()) {
            return false;
        }
        // A non-Activity context passes on the system check alone; an Activity must also have a
        // window without FLAG_FULLSCREEN.
        return !(context instanceof Activity) || isStatusBarApplicable((Activity) context);
    }

    /**
     * 页面窗口显示状态栏时(非 FLAG_FULLSCREEN)才需要处理状态栏
     */
    public static boolean isStatusBarApplicable(Activity activity) {
        // A null activity or window yields false, which makes isImmersionEnabled false for that
        // page.
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(InnerSharedPreferenceKeys.PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 状态栏高度(px)，取系统 status_bar_height，取不到时按 25dp 计算
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is not found, hence the positive check.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            int height = context.getResources().getDimensionPixelSize(resId);
            // A zero-sized dimen also falls back to the 25dp estimate.
            if (height > 0) {
                return height;
            }
        }
        // Example: density 2.75 gives 25 * 2.75 = 68.75, rounded to 69 px; density 3.0 gives 75
        // px.
        return Math.round(25 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 全屏时额外的顶部偏移：刘海区域比状态栏高出的部分(Android 9 起可取到)，没有时为0
     */
    public static int getFullScreenOffset(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity.getWindow() == null) {
            return 0;
        }
        View decorView = activity.getWindow().getDecorView();
        // getRootWindowInsets is null until the view is attached, which makes the result 0 here.
        WindowInsets insets = decorView.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return 0;
        }
        // Example: safe inset top 120 px with a 90 px status bar gives 30; a cutout shorter than
        // the status bar is clamped to 0.
        return Math.max(0, cutout.getSafeInsetTop() - getStatusBarHeight(activity));
    }

    /**
     * 页面 attach 到窗口后(此时才能取到刘海信息)识别厂商并检测刘海屏，结果缓存供后续使用
     */
    public static void onAttachedToWindow(Activity activity) {
        if (activity == null || !isImmersionSupported()) {
            return;
        }
        // The application context is passed here, not the activity itself.
        ManufacturerIdentifier.getInstance().detectManufacturer(activity.getApplicationContext());
        new CutoutDetector().hasCutout(activity);
    }
}
