/*
 * Static helpers for device and environment data used by tracking. They cover a persistent device
 * id, the first non-loopback IPv4 address, the app version name, a numeric network-type code and
 * its label, a timestamp string, an su-binary check and a random number string. getDeviceId,
 * incrementStartCount and saveLocation share the private preferences file "track2_pre". The device
 * id and the start count therefore survive restarts and are read back from there.
 */
package com.qualerel.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 工具类
 */
class TrackUtil {
    /**
     * Single shared formatter for formatNow, using a 24-hour clock with the default locale and
     * time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * 获取设备号
	 * 
	 * @return 设备号
	 */
	static String getDeviceId(Context context) {
        // The first call computes an id and stores it; later calls return the stored value without
        // touching Settings.
        String DEVICE_ID_CACHE_KEY = "track2_device_id";
        SharedPreferences preferences = context.getSharedPreferences("track2_pre", Context.MODE_PRIVATE);
        String devID = preferences.getString(DEVICE_ID_CACHE_KEY, "");
        if (!TextUtils.isEmpty(devID)){
            return devID;
        }

        String androidId = null;
        try {
            // Any exception here is swallowed and leaves androidId null, which sends it to the
            // random-UUID branch below.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {}

        // An empty id, or one equal to this fixed value, is replaced with a random UUID with its
        // four hyphens removed, which leaves 32 hex characters.
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            androidId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        // commit writes synchronously, so the id is persisted before it is returned.
        preferences.edit().putString(DEVICE_ID_CACHE_KEY, androidId).commit();

        return androidId;
	}

    /**
     * 获取设备IP
     *
     * @return 设备IP
     */
    static String getLocalIp() {
        // Returned when no interface has a non-loopback IPv4 address or when enumeration throws;
        // otherwise the first match in enumeration order wins, and IPv6 addresses are skipped.
        String ip = "127.0.0.1";
        try {
            for (Enumeration<NetworkInterface> networkEnum = NetworkInterface.getNetworkInterfaces(); networkEnum
                    .hasMoreElements(); ) {
                NetworkInterface networkInterface = networkEnum.nextElement();
                for (Enumeration<InetAddress> ipAddressEnume = networkInterface.getInetAddresses(); ipAddressEnume
                        .hasMoreElements(); ) {
                    InetAddress inetAddress = ipAddressEnume.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
                        return inetAddress.getHostAddress();
                }
            }
        } catch (Exception ignored) {}
        return ip;
    }

    /**
     * 获取App版本号
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // If reading the package info throws, version stays ""; a null versionName is turned
            // into "" by the check below.
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        return version;
    }

    /**
     * 获取网络类型
     * @return 2G,3G,4G,WiFi or unknown
     */
    static String getNetworkTypeName(Context context) {
        // Maps the codes from getNetworkType; 0 (no network) and 5 (other) both become "unknown",
        // and ethernet and WiMAX are labeled "WiFi" because they share code 4.
        switch (getNetworkType(context)) {
            case 4:
                return "WiFi";
            case 3:
                return "4G";
            case 1:
                return "2G";
            case 2:
                return "3G";
            default:
                return "unknown";
        }
    }

    /**
     * Codes: 0 no active connection, 1 2G, 2 3G, 3 LTE, 4 WiFi, ethernet or WiMAX, 5 anything
     * else. The inner mobile switch returns in every branch, so control never falls through to the
     * next case.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isConnectedOrConnecting()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            return 1;//2g
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            return 2;//3g
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return 3;//4g
                        default:
                            return 5;//other
                    }
                case ConnectivityManager.TYPE_ETHERNET:
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                    return 4;
                default:
                    return 5;//other
            }
        } else {
            return 0;//no network
        }
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the system service is missing, this returns null, which getNetworkType treats as no
        // network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    static String formatNow(){
        Date date = new Date();
        return dateFormat.format(date);
    }

    static boolean isRooted() {
        // Each path counts only if the file exists and its ls -l permission character passes
        // hasSuidPermission.
        if(new File("/system/bin/su").exists() && hasSuidPermission("/system/bin/su")) return true;
        if(new File("/system/xbin/su").exists() && hasSuidPermission("/system/xbin/su")) return true;
        return false;
    }

    private static boolean hasSuidPermission(String path) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            if (line != null && line.length() >= 4) {
                // Index 3 is the owner execute slot; for example, in "-rwsr-xr-x" it is 's', and
                // in "-rwxr-xr-x" it is 'x', so both cases return true.
                char c = line.charAt(3);
                return (c == 's' || c == 'x');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The child process is destroyed on every path, including the early return and the
            // IOException.
            if (process != null) process.destroy();
        }
        return false;
    }

    static int incrementStartCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("track2_pre", Context.MODE_PRIVATE);
        // Reads the stored count (0 if absent), adds one and commits it, so the first call returns
        // 1.
        int startTimes = preferences.getInt("track2_start_times", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("track2_start_times", ++startTimes).commit();
        return startTimes;
    }

    static void saveLocation(Context context, String country, String province, String city, String county) {
        SharedPreferences preferences = context.getSharedPreferences("track2_pre", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("track2_country", country);
        editor.putString("track2_province", province);
        editor.putString("track2_city", city);
        editor.putString("track2_county", county);
        // All four location fields go out in one synchronous commit.
        editor.commit();
    }

    static String randomNumber() {
        // Math.random() is in [0, 1), so rounding its product with Integer.MAX_VALUE gives a value
        // from 0 to 2147483647, returned as a decimal string.
        long rand = Math.round(Math.random() * Integer.MAX_VALUE);
        return rand + "";
    }
}
