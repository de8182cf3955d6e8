/*
 * Static helpers for device and network details. The screen size string is cached after the first
 * read. Identifier lookups first check that the saved privacy consent value is "1", and return a
 * fixed value otherwise.
 */
package com.velralio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.velralio.base.BaseApplication;

/**
 * 设备信息：UA、网络、屏幕、MAC/IMEI（隐私协议同意后才读取）
 */
public class DeviceInfoUtil {
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";
    /**
     * Null until init runs; getScreenResolution fills it lazily from the application context.
     */
    private static String screenResolution;

    public static class NetworkEntity {
        /** ConnectivityManager.TYPE_*，无网络为 -1 */
        public int networkType = -1;
        public int networkSubtype = -1;
    }

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width then height in pixels, e.g. 1080 and 1920 give "1080x1920".
        screenResolution = metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getScreenResolution() {
        // Stays null if the application context is not yet set.
        if (screenResolution == null && BaseApplication.getContext() != null) {
            init(BaseApplication.getContext());
        }
        return screenResolution;
    }

    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        // An unset or empty http.agent property falls back to a string built from the OS release
        // and the device model.
        if (agent == null || agent.length() == 0) {
            agent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent;
    }

    public static String getUserAgent() {
        return getDefaultUserAgent();
    }

    /** Android 8.0 上透明页面固定方向会崩溃，改为不指定方向 */
    public static void fixActivityOrientation(Activity activity) {
        // Only the exact API 26 release is affected; other versions keep their requested
        // orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static NetworkEntity getNetworkProxy() {
        NetworkEntity entity = new NetworkEntity();
        NetworkInfo info = getActiveNetwork(BaseApplication.getContext());
        // With no connected network both fields keep -1.
        if (info != null && info.isConnected()) {
            entity.networkType = info.getType();
            entity.networkSubtype = info.getSubtype();
        }
        return entity;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** 用户是否已同意隐私协议（启动页保存的同意版本为 "1"） */
    public static boolean isPrivacyPolicyAgreed(Context context) {
        if (context == null) {
            return false;
        }
        // A missing key reads as "", which is not "1", so consent defaults to false.
        return "1".equals(context.getApplicationContext().getSharedPreferences("global_sp", Context.MODE_PRIVATE)
                .getString("lauch_privacy_dialog_show_20190801", ""));
    }

    public static String getWifiMacAddress(Context context) {
        if (!isPrivacyPolicyAgreed(context)) {
            // Without consent the Wi-Fi service is never queried.
            return DEFAULT_MAC;
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // A null connection info or address also ends in DEFAULT_MAC below.
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so callers always get a non-null string.
            e.printStackTrace();
        }
        return DEFAULT_MAC;
    }

    public static String getDeviceId3(Context context) {
        if (!isPrivacyPolicyAgreed(context)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw SecurityException without the phone-state permission; the
            // catch below turns that, like a null id, into an empty string.
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
