/*
 * Static helpers around Context: they fetch the package, activity and telephony services, read the
 * version name, list installed packages, check connectivity, and test Activity finishing or
 * destroyed state.
 */
package com.qualerel.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * 应用信息与系统服务
 */
public class AppUtils {
    private AppUtils() {
    }

    public static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }

    public static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 版本名，取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing package or a null versionName both yield an empty string, never null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Same result as getVersionName.
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        return context.getPackageManager().getInstalledPackages(0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both mean unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isActivityFinishing(Activity activity) {
        // A null activity counts as finishing and as destroyed.
        return activity == null || activity.isFinishing();
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static boolean isActivityFinished(Activity activity) {
        // For null, isActivityFinishing is already true, so isDestroyed is never called on null.
        return isActivityFinishing(activity) || activity.isDestroyed();
    }
}
