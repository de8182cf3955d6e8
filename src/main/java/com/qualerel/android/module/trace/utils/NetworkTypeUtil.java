/*
 * Classifies the device's active network into a short text label. It asks ConnectivityManager for
 * the active NetworkInfo, returns early when there is no connection or when on Wi-Fi, treats any
 * other non-mobile transport as unknown, and only then maps the mobile subtype from
 * TelephonyManager to a generation.
 */
package com.qualerel.android.module.trace.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 当前网络类型：wifi、2g、3g、4g、5g、unknown，无网络时为 none
 */
public class NetworkTypeUtil {
    /**
     * Private constructor blocks instantiation; the class is used only through its static method.
     */
    private NetworkTypeUtil() {
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and an absent active network both lead to none, as does a network that
        // exists but is not yet connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any other transport, such as Ethernet, reaches here and is labelled unknown without
        // looking at a subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // Subtypes are grouped by generation, e.g. HSPAP returns 3g and LTE returns 4g; any
        // subtype not listed, including NETWORK_TYPE_UNKNOWN, falls to default.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }
}
