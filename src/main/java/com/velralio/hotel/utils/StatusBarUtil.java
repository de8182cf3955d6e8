package com.velralio.hotel.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar of the hotel pages: its colour, transparent status bar with the page drawn under it,
 * and dark or light status bar text. Each call does nothing for a null activity or window.
 */
public class StatusBarUtil {

    private static Window window(Activity activity) {
        return activity == null ? null : activity.getWindow();
    }

    /** A white status bar with dark text (pages with a white title bar). */
    public static void applyStatusBarStyle(Activity activity) {
        initStatusBar(activity);
    }

    /** A white status bar with dark text; where dark text is not possible, a dimmed bar instead. */
    public static void initStatusBar(Activity activity) {
        // Dark text is tried first, because light text would not be seen on a white bar.
        // 0x55000000 is black at alpha 85 of 255, dark enough for the default light text.
        if (setStatusBarMode(activity, true)) {
            setStatusBarColor(activity, Color.WHITE);
        } else {
            setStatusBarColor(activity, 0x55000000);
        }
    }

    public static void setDarkMode(Activity activity, boolean darkText) {
        setStatusBarMode(activity, darkText);
    }

    public static boolean setDarkStatusBarText(Activity activity, boolean darkText) {
        return setStatusBarMode(activity, darkText);
    }

    /** Whether the page's root view leaves room for the status bar. */
    public static void setFitsSystemWindows(Activity activity, boolean fits) {
        if (window(activity) == null) {
            return;
        }
        // The first child of android.R.id.content is the view set with setContentView.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fits);
            // Re-dispatches the insets so the new setting takes effect now.
            root.requestApplyInsets();
        }
    }

    public static void setRootViewFitsSystemWindows(Activity activity, boolean fits) {
        setFitsSystemWindows(activity, fits);
    }

    /** A transparent status bar with dark text (search and customer pages). */
    public static void setStatusBar(Activity activity) {
        setTranslucentStatus(activity);
        setStatusBarMode(activity, true);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = window(activity);
        if (window == null) {
            return;
        }
        // The bar colour is drawn only with the translucent flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static boolean setStatusBarDarkText(Activity activity, boolean darkText) {
        return setStatusBarMode(activity, darkText);
    }

    public static boolean setStatusBarDarkTheme(Activity activity, boolean darkText) {
        return setStatusBarMode(activity, darkText);
    }

    public static boolean setStatusBarLightMode(Activity activity, boolean darkText) {
        return setStatusBarMode(activity, darkText);
    }

    /**
     * Dark (darkText true) or light status bar text; false when the system cannot switch it (before
     * Android 6.0).
     */
    public static boolean setStatusBarMode(android.app.Activity activity, boolean darkText) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23.
        if (android.os.Build.VERSION.SDK_INT < 23 || activity == null || activity.getWindow() == null) {
            return false;
        }
        android.view.View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps the other system UI flags, such as the layout flags that
        // setTranslucentStatus sets.
        int flags = decor.getSystemUiVisibility();
        flags = darkText ? flags | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static void setTranslucent(Activity activity) {
        setTranslucentStatus(activity);
    }

    /** The page is drawn under a transparent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        Window window = window(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lays the page out under the status bar; LAYOUT_STABLE keeps the insets
        // the same when system bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // With the page laid out under it, a transparent colour leaves the page visible behind the
        // status bar.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparent(Activity activity) {
        setTranslucentStatus(activity);
    }
}
