/*
 * Reports whether the device has a connected Wi-Fi or mobile network, checking Wi-Fi first. When
 * Wi-Fi is connected, it also stores the Wi-Fi MAC address in the shared static macAddress, which
 * otherwise keeps its previous value. Any exception, such as one from a null context, is logged
 * and reported as not connected.
 */
package com.velralio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.dp.android.elong.crash.LogWriter;

public class NetUtils {

	public static String macAddress = "00:00:00:00:00:00";

	/**
	 * 判断网络是否连接
	 * 
	 * @param context
	 */
	public final static boolean isNetworkConnected(Context context) {

		try {
			ConnectivityManager cm = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo network = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (network != null
					&& network.getState() == NetworkInfo.State.CONNECTED) {
				// use wifi
				macAddress = ((WifiManager) context
						.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
				return true;
			}

			// Only Wi-Fi and mobile are checked, so any other connected network type yields false.
			network = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (network != null
					&& network.getState() == NetworkInfo.State.CONNECTED) {
				// use mobile network
				return true;
			}

		} catch (Exception e) {
			LogWriter.logError("NetUtils", "", e);

		}
		return false;
	}
}
