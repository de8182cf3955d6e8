/*
 * Holds a process-wide Resources set by either init overload, plus a switch for toasts. It offers
 * toast helpers and a density bucket for image sizes. Every toast method goes through show, which
 * drops the call when toasts are off, the context is null or the message is empty.
 * getImageSizeType reads the stored Resources and falls back to the activity's own when init has
 * not run.
 */
package com.qualerel.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * 界面工具：当前资源、Toast 与图片规格
 */
public class UiKit {
    /**
     * Null until an init overload runs; only getImageSizeType reads it.
     */
    private static Resources sResources;
    /**
     * 通用 Toast 开关，由配置下发
     */
    private static boolean sToastEnabled = true;

    private UiKit() {
    }

    /**
     * 记录当前使用的 Resources
     */
    public static void init(Resources resources) {
        sResources = resources;
    }

    /**
     * 按新的 Configuration 取 Resources
     */
    public static void init(Context context, Configuration configuration) {
        // A configuration context is built so that the stored Resources reflect the given
        // configuration, such as another density, rather than the context's own.
        sResources = context.createConfigurationContext(configuration).getResources();
    }

    public static void setToastEnabled(boolean enabled) {
        sToastEnabled = enabled;
    }

    public static void showToast(String message, Context context) {
        show(message, context, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(String message, Context context) {
        show(message, context, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message, Context context) {
        show(message, context, Toast.LENGTH_LONG);
    }

    /**
     * Same as showLongToast; nothing marks the toast as a failure.
     */
    public static void showFailToast(String message, Context context) {
        show(message, context, Toast.LENGTH_LONG);
    }

    private static void show(final String message, Context context, final int duration) {
        if (!sToastEnabled || context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context is used so that a toast posted for later does not keep the
        // caller's context alive.
        final Context appContext = context.getApplicationContext();
        // Toasts need a looper thread, so a call from any other thread is posted to the main
        // looper and shown later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, message, duration).show();
                }
            });
        }
    }

    /**
     * 按屏幕密度给出图片规格：1 低于 xhdpi，2 xhdpi，3 更高
     */
    public static int getImageSizeType(Activity activity) {
        DisplayMetrics dm = (sResources != null ? sResources : activity.getResources()).getDisplayMetrics();
        // For example, densityDpi 320 is not below DENSITY_XHIGH but is below DENSITY_XXHIGH
        // (480), so it gives 2; 240 gives 1, and 480 or more gives 3.
        if (dm.densityDpi < DisplayMetrics.DENSITY_XHIGH) {
            return 1;
        }
        return dm.densityDpi < DisplayMetrics.DENSITY_XXHIGH ? 2 : 3;
    }
}
