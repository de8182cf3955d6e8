/*
 * Measures the screen for layout: the full physical height, whether a navigation bar is shown and
 * how tall it is, and the height left for content. getNavigationBarHeight reports a height only
 * when both hasSoftNavigationBar and hasNavigationBar agree that a bar is present.
 * getContentHeight and getBottomOffset build on that height. Older API levels fall back to hidden
 * platform methods reached through reflection.
 */
package com.velralio.hotel.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class OsUtils {

    public static int getScreenHeight(Activity activity) {
        int screenHeight =0;
        if (activity == null) {
            return screenHeight;
        }

        // Real metrics include the system decoration areas, so this is the whole panel height.
        // Below API 17 the hidden getRawHeight is used, and if that call fails the result stays 0.
        Display display = activity.getWindowManager().getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            screenHeight = metrics.heightPixels;
        } else {
            try {
                Method mt = Display.class.getMethod("getRawHeight");
                screenHeight = (Integer) mt.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return screenHeight;

    }

    //是否有导航栏
    public static boolean hasNavigationBar(Activity activity) {
        // On Xiaomi devices the answer comes only from the force_fsg_nav_bar global setting: 0 or
        // unset means a bar is present.
        if (isXiaomi()) {
            return Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) == 0;
        } else if (Build.VERSION.SDK_INT >= 17) {
            WindowManager windowManager = activity.getWindow().getWindowManager();
            Display d = windowManager.getDefaultDisplay();

            Point realDisplaySize = new Point();
            d.getRealSize(realDisplaySize);

            View decorView = activity.getWindow().getDecorView();
            int actualContentHeight;
            // A bar is assumed unless the visible area reaches the real screen edge. In portrait,
            // a visible bottom of 2214 on a 2340-pixel screen means a bar. In landscape the
            // content view width is compared with the real width, so a width of 0 before layout
            // also reads as a bar.
            if (Configuration.ORIENTATION_LANDSCAPE == activity.getResources().getConfiguration().orientation) {
                View contentView = decorView.findViewById(android.R.id.content);
                actualContentHeight = contentView.getWidth();
                if (realDisplaySize.x == actualContentHeight) return false;
            } else {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                actualContentHeight = rect.bottom;
                if (actualContentHeight == realDisplaySize.y) return false;
            }
            return true;
        }
        // Below API 17 this always reports no bar.
        return false;
    }

    private static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    //判断是否有导航栏
    @SuppressLint("NewApi")
    private static boolean hasSoftNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 17) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            int heightPixels = metrics.heightPixels;
            int widthPixels = metrics.widthPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int heightPixels2 = displayMetrics.heightPixels;
            int widthPixels2 = displayMetrics.widthPixels;
            int w = widthPixels - widthPixels2;
            int h = heightPixels - heightPixels2;
            // A positive gap between the real size and the app's usable size, in either direction,
            // counts as a bar.
            if (w > 0 || h > 0) {
                return true;
            }
            return false;
        }

        // Below API 17 the framework's config_showNavigationBar gives the default, and the
        // qemu.hw.mainkeys system property overrides it: "1" means no bar, "0" means a bar. If
        // reflection fails, the resource value stands.
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = false;
        if (id > 0) {
            hasNavBar = resources.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavBar;
    }

    //获取导航栏高度
    public static int getNavigationBarHeight(Activity context) {
        Resources resources = context.getResources();
        String expectHeightKey = "navigation_bar_height";
        // Any orientation that is not portrait, including undefined, uses the landscape dimen.
        if (!isPortrait(context)) {
            expectHeightKey = "navigation_bar_height_landscape";
        }
        int expectHeightid = resources.getIdentifier(expectHeightKey, "dimen", "android");
        // Both checks must agree and the framework must define the dimen; otherwise the height is
        // 0.
        if (expectHeightid > 0 && hasSoftNavigationBar(context) && hasNavigationBar(context)) {
            return resources.getDimensionPixelSize(expectHeightid);
        } else {
            return 0;
        }
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getContentHeight(Activity activity) {
        // For example, a 2340-pixel screen with a 126-pixel bar leaves 2214.
        return (getScreenHeight(activity) - getNavigationBarHeight(activity));
    }

    /** Bottom inset for pop-ups shown at Gravity.BOTTOM: the navigation bar height, 0 without one. */
    public static int getBottomOffset(Activity activity) {
        return activity == null ? 0 : getNavigationBarHeight(activity);
    }

    /** Status bar height from the framework dimen, 0 when it is not defined. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
