/*
 * Reports the device's current connection as a two-element string array. It first checks the
 * network-state permission, then asks ConnectivityManager about Wi-Fi and only after that about
 * mobile data. Both elements start as "Unknown" and are replaced only when a connected network is
 * found, so early returns and any caught exception give back the defaults or whatever was already
 * set.
 */
package com.velralio.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	/**
	 * 返回一个拥有两个元素的字符串类型的数组，由当前网络类型技术。
	 * 如果是Wi-Fi网络，则返回Wi-Fi，
	 * 如果是运营商网络，则返回2G/3G，第二个参数则返回移动运营商子类型。
	 */
	public static String[] getNetworkType(Context context) {
		String[] networkTypes = new String[2];
		networkTypes[0] = "Unknown";
		networkTypes[1] = "Unknown";
		try{
			if (context.getPackageManager().checkPermission(
					Manifest.permission.ACCESS_NETWORK_STATE,
					context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
				networkTypes[0] = "Unknown";
				return networkTypes;
			}
			ConnectivityManager conncManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(conncManager==null){
				networkTypes[0] = "Unknown";
				return networkTypes;
			}
			//WIFI
			NetworkInfo wifiNetworkInfo = conncManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Wi-Fi is tested first, so when Wi-Fi and mobile are both connected the result is
			// Wi-Fi with an Unknown subtype.
			if (wifiNetworkInfo != null
					&& wifiNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
				networkTypes[0] = "Wi-Fi";
				return networkTypes;
			}
			//运营商网络
			NetworkInfo mobileNetworkInfo = conncManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileNetworkInfo != null
					&& mobileNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
				// Any connected mobile network is labelled "2G/3G" whatever its generation, and
				// NetworkInfo's subtype name goes in the second element.
				networkTypes[0] = "2G/3G";
				networkTypes[1] = mobileNetworkInfo.getSubtypeName();
			}
		}catch(Exception e){ 
		}
		return networkTypes;
	}
}
