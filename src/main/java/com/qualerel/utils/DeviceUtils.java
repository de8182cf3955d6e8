/*
 * Static helpers that read device details: IMEI with an ANDROID_ID fallback, OS release, screen
 * brightness, charging state and the Wi-Fi MAC address. Most of them return a fallback value
 * instead of failing.
 */
package com.qualerel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * IMEI，无权限或取不到时为空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        // Any exception, such as a refused phone-state permission, yields an empty string.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备标识：IMEI 优先，取不到时用 ANDROID_ID
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = getImei(context);
        // ANDROID_ID is read only when no IMEI was obtained.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 屏幕亮度 0-255，取不到时为 0
     */
    public static int getScreenBrightness(Context context) {
        // 0 is also returned when the setting does not exist.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public static boolean isCharging(Context context) {
        // Registering a null receiver just returns the sticky battery intent without registering
        // anything.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging; a missing intent gives -1, which counts as not
        // charging.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * WIFI 网卡 MAC 地址（M 以下可用），取不到时为 null
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // Null when there is no Wi-Fi service or no connection info.
        return info == null ? null : info.getMacAddress();
    }
}
