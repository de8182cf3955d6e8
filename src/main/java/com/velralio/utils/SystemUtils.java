/*
 * Turns a hex string into bytes and bitwise-inverts them, which decrypt chains into a string. Also
 * looks up the running app's package name and checks it against two fixed names.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.velralio.base.BaseApplication;

public class SystemUtils {

	/**
	 * 把16进制字符串转换成字节数组
	 */
	public static byte[] hexToBytes(String input) throws Exception {
		byte[] b = input.getBytes();
		int size = b.length;

		byte[] result = new byte[size / 2];
		// Only even indexes start a pair, so "0aff" gives bytes 0x0a and 0xff; the input needs an
		// even length.
		for (int i = 0; i < size; i++) {
			if (i % 2 == 0) {
				String sub = new String(b, i, 2);
				result[i / 2] = (byte) Integer.parseInt(sub, 16);
			}
		}
		return result;
	}

	/**
	 * 字节取反
	 */
	public static byte[] invertBytes(byte[] input) {
		byte[] result = new byte[input.length];

		for (int i = 0; i < input.length; i++) {
			result[i] = (byte) ~input[i];
		}
		return result;
	}

	public static String decrypt(String s) throws Exception {
		byte[] b = invertBytes(hexToBytes(s));
		return new String(b);
	}
	
	public static synchronized String getAppPackageName(Context cx) {
		try {
			PackageManager packageManager = cx.getPackageManager();
			PackageInfo packageInfo = packageManager
					.getPackageInfo(cx.getPackageName(), 0);
			return packageInfo.packageName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	/**
	 * 当前包名是否为两个指定的宿主应用之一
	 */
	public static boolean isKnownHostApp(){
		// A failed lookup returns "", which matches neither name, so the check is false.
		return "com.qualerel.android".equals(getAppPackageName(BaseApplication.getContext())) || "com.qualerel.travel".equals(getAppPackageName(BaseApplication.getContext()));
	}
	
}
