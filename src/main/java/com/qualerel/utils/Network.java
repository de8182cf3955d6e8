/*
 * Static network helpers. activeInfo gets the active NetworkInfo in a null-safe way.
 * getNetworkCode turns it into 0 for none or unknown, 1 for wifi, and 2 to 5 for mobile
 * generations by subtype, and getNetworkType names that code. getNetworkProvider matches the SIM
 * operator against fixed code lists, and getIpAddress finds a local IPv4 address.
 */
package com.qualerel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络状态：是否可用、网络类型、运营商、本机IP
 */
public class Network {

    /**
     * Return values of getNetworkProvider.
     */
    public static final int PROVIDER_UNKNOWN = 0;
    public static final int PROVIDER_MOBILE = 1;
    public static final int PROVIDER_UNICOM = 2;
    public static final int PROVIDER_TELECOM = 3;

    /**
     * A null context or a missing service gives null, which callers treat as no network.
     */
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 网络类型代码：0 无网络或未知，1 wifi，2 2g，3 3g，4 4g，5 5g
     */
    public static int getNetworkCode(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Wi-Fi counts as code 1 without checking speed.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Connected types other than Wi-Fi and mobile, such as Ethernet, give 0.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        // For example, HSPA returns 3 and LTE returns 4.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // Mobile subtypes not listed here, including unknown, give 0.
            default:
                return 0;
        }
    }

    /**
     * 网络类型名称：wifi、2g、3g、4g、5g，无网络或未知时为 unknown
     */
    public static String getNetworkType(Context context) {
        // Names follow getNetworkCode, so a connected Ethernet link reports "unknown".
        switch (getNetworkCode(context)) {
            case 1:
                return "wifi";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            case 5:
                return "5g";
            default:
                return "unknown";
        }
    }

    /**
     * SIM卡运营商，SIM未就绪或无法识别时为 PROVIDER_UNKNOWN
     */
    public static int getNetworkProvider(Context context) {
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a ready SIM, the operator is not read at all.
        if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return PROVIDER_UNKNOWN;
        }
        String operator = tm.getSimOperator();
        if (operator == null) {
            return PROVIDER_UNKNOWN;
        }
        // Only exact matches against these strings count; any other operator string gives
        // PROVIDER_UNKNOWN.
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
            case "46020":
                return PROVIDER_MOBILE;
            case "46001":
            case "46006":
                return PROVIDER_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return PROVIDER_TELECOM;
            default:
                return PROVIDER_UNKNOWN;
        }
    }

    /**
     * 本机第一个非回环IPv4地址，没有时为空字符串
     */
    public static String getIpAddress() {
        try {
            // Interfaces and their addresses are checked in enumeration order, and the first match
            // is returned.
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress address = addresses.nextElement();
                    // Both conditions must hold, so loopback and IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address available
        }
        // Reached when no interface has a matching address or when the scan throws.
        return "";
    }
}
