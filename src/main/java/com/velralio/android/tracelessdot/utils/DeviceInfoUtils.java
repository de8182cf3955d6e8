/*
 * Collects device facts for analytics records: a network class code, a carrier label, hardware
 * identifiers, OS build fields, screen metrics and a root check. The three display getters share
 * static fields that initDisplayMetrics fills in one read, and each getter triggers that read only
 * while its own field is still empty. Root detection looks for an executable su file in fixed
 * system directories, then in every PATH directory.
 */
package com.velralio.android.tracelessdot.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.velralio.base.utils.DeviceIdTools;
import com.velralio.base.utils.DeviceInfoUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceInfoUtils {

    /**
     * 屏幕尺寸
     */
    private static int screenWidth = 0;
    /**
     * Both stay 0 until a read succeeds; getScreenSize treats either being 0 as unread and retries
     * on each call.
     */
    private static int screenHeight = 0;

    /**
     * 窗口尺寸（dp）
     */
    private static String windowSizeDp;

    /**
     * 像素密度比
     */
    private static String pixelRatio;

    /**
     * 获得网络类型
     *
     * @return String
     */
    public static String getNetworkType() {
        DeviceInfoUtil.NetworkEntity networkEntity = DeviceInfoUtil.getNetworkProxy();
        // Wi-Fi is tested first, so its subtype is never looked at; a network type of -1 gives
        // "99".
        if (networkEntity.networkType == ConnectivityManager.TYPE_WIFI) {
            return "1";
        }
        if (networkEntity.networkType == -1) {
            return "99";
        }
        if (networkEntity.networkSubtype == TelephonyManager.NETWORK_TYPE_CDMA
            || networkEntity.networkSubtype == TelephonyManager.NETWORK_TYPE_GPRS
            || networkEntity.networkSubtype == TelephonyManager.NETWORK_TYPE_EDGE
            || networkEntity.networkSubtype == TelephonyManager.NETWORK_TYPE_1xRTT) {
            return "2";
        }
        if (networkEntity.networkSubtype == TelephonyManager.NETWORK_TYPE_LTE) {
            return "4";
        }
        // Every case not matched above, whether another mobile subtype or a non-Wi-Fi type other
        // than -1, gives "3".
        return "3";
    }

    public static String getMac(Context context){
        return DeviceInfoUtil.getWifiMacAddress(context);
    }

    public static String getImei(Context context){
        return DeviceInfoUtil.getDeviceId3(context);
    }

    /**
     * 获得手机运营商
     *
     * @return String
     */
    public static String getCarrier(Context context) {
        String imsi = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            imsi = tm.getSimOperator();
        }
        // With no telephony service the operator stays null and an empty string is returned.
        if (imsi == null) {
            return "";
        }
        // The listed operator codes collapse to three short labels; any other value, including an
        // empty one, comes back unchanged, e.g. "12345" returns "12345".
        switch (imsi) {
            case "46000":
            case "46002":
            case "46007":
                return "cm";
            case "46001":
            case "46006":
                return "cu";
            case "46003":
            case "46005":
            case "46011":
                return "ct";
            default:
                return imsi;
        }
    }

    public static String getScreenSize(Context context){
        if (screenWidth == 0 || screenHeight == 0) {
            initDisplayMetrics(context);
        }
        // Pixel width and height joined by "*", e.g. "1080*2340"; a failed read gives "0*0".
        return screenWidth + "*" + screenHeight;
    }

    public static String getWindowSize(Context context){
        // A failed read that stops before this field is assigned leaves it null, so null is
        // returned.
        if (TextUtils.isEmpty(windowSizeDp)) {
            initDisplayMetrics(context);
        }
        return windowSizeDp;
    }

    public static String getPixelRatio(Context context){
        if (TextUtils.isEmpty(pixelRatio)) {
            initDisplayMetrics(context);
        }
        return pixelRatio;
    }

    /**
     * Fills all four cached fields from the default display; any exception is swallowed, leaving
     * unassigned fields as they were. Values are never refreshed once set, so a later rotation is
     * not reflected.
     */
    private static void initDisplayMetrics(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
            screenHeight = outMetrics.heightPixels;
            DecimalFormat format = new DecimalFormat("0.00");
            // DecimalFormat follows the default locale, so the comma swap keeps a dot separator: a
            // density of 2.75 formatted as "2,75" becomes "2.75".
            pixelRatio = format.format(outMetrics.density).replace(",", ".");
            // Only the pixel height is divided by density, so this holds the height in dp: 2340 /
            // 2.75 = 850.909... gives "850.91".
            windowSizeDp = format.format(screenHeight / outMetrics.density).replace(",", ".");
        } catch (Exception ex) { }
    }

    /**
     * 获得设备型号：如 M040
     *
     * @return String
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 设备品牌
     * @return String
     */
    public static String getBrand(){
        return Build.MANUFACTURER;
    }


    /**
     * 获取Android 操作系统的版本号
     *
     * @return String
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备ID
     *
     * @return String
     */
    public static String getDeviceId(Context context) {
        return DeviceIdTools.getDeviceId(context);
    }

    public static boolean isRooted() {
        return hasSuInKnownPaths() || hasSuInPathEnv();
    }

    private static boolean hasSuInKnownPaths() {
        String binaryName = "su";

        // Known paths where su might be located
        final String[] COMMON_PATHS = new String[]{
                "/system/bin/",
                "/system/xbin/",
                "/system/sbin/",
                "/sbin/",
                "/vendor/bin/"
        };

        try {
            for (String commonPath : COMMON_PATHS) {
                // Each directory ends in a slash, so plain concatenation yields paths such as
                // /system/bin/su.
                File fileLocation = new File(commonPath + binaryName);
                if (fileLocation.exists() && fileLocation.canExecute()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasSuInPathEnv() {
        String binaryName = "su";
        List<String> pathDirectories = getPathDirectories();

        try {
            for (String pathDirectory : pathDirectories) {
                // The two-argument File constructor inserts the separator, so PATH entries need no
                // trailing slash.
                File fileLocation = new File(pathDirectory, binaryName);
                if (fileLocation.exists() && fileLocation.canExecute()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private static List<String> getPathDirectories() {
        if (System.getenv("PATH") != null) {
            return Arrays.asList(System.getenv("PATH").split(":"));
        }
        // With PATH unset the list is empty and hasSuInPathEnv returns false.
        return new ArrayList<>();
    }
}
