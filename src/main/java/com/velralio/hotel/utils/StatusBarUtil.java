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

    /** The status bar in the colour, with dark text when the system allows it. */
    public static void a(Activity arg0, int arg1) {
        setStatusBarColor(arg0, arg1);
        setStatusBarMode(arg0, true);
    }

    /** A white status bar with dark text (pages with a white title bar). */
    public static void applyStatusBarStyle(Activity arg0) {
        initStatusBar(arg0);
    }

    public static void b(Activity arg0) {
        initStatusBar(arg0);
    }

    /** A white status bar with dark text; where dark text is not possible, a dimmed bar instead. */
    public static void initStatusBar(Activity arg0) {
        if (setStatusBarMode(arg0, true)) {
            setStatusBarColor(arg0, Color.WHITE);
        } else {
            setStatusBarColor(arg0, 0x55000000);
        }
    }

    public static void setDarkMode(Activity arg0, boolean arg1) {
        setStatusBarMode(arg0, arg1);
    }

    public static boolean setDarkStatusBarText(Activity arg0, boolean arg1) {
        return setStatusBarMode(arg0, arg1);
    }

    /** Whether the page's root view leaves room for the status bar. */
    public static void setFitsSystemWindows(Activity arg0, boolean arg1) {
        if (window(arg0) == null) {
            return;
        }
        ViewGroup content = (ViewGroup) arg0.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(arg1);
            root.requestApplyInsets();
        }
    }

    public static void setRootViewFitsSystemWindows(Activity arg0, boolean arg1) {
        setFitsSystemWindows(arg0, arg1);
    }

    /** A transparent status bar with dark text (search and customer pages). */
    public static void setStatusBar(Activity arg0) {
        setTranslucentStatus(arg0);
        setStatusBarMode(arg0, true);
    }

    public static void setStatusBarColor(Activity arg0, int arg1) {
        Window window = window(arg0);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(arg1);
    }

    public static boolean setStatusBarDarkText(Activity arg0, boolean arg1) {
        return setStatusBarMode(arg0, arg1);
    }

    public static boolean setStatusBarDarkTheme(Activity arg0, boolean arg1) {
        return setStatusBarMode(arg0, arg1);
    }

    public static boolean setStatusBarLightMode(Activity arg0, boolean arg1) {
        return setStatusBarMode(arg0, arg1);
    }

    /**
     * Dark (arg1 true) or light status bar text; false when the system cannot switch it (before
     * Android 6.0).
     */
    public static boolean setStatusBarMode(android.app.Activity arg0, boolean arg1) {
        if (android.os.Build.VERSION.SDK_INT < 23 || arg0 == null || arg0.getWindow() == null) {
            return false;
        }
        android.view.View decor = arg0.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = arg1 ? flags | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static void setTranslucent(Activity arg0) {
        setTranslucentStatus(arg0);
    }

    /** The page is drawn under a transparent status bar. */
    public static void setTranslucentStatus(Activity arg0) {
        Window window = window(arg0);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparent(Activity arg0) {
        setTranslucentStatus(arg0);
    }
}
