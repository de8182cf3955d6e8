/*
 * Works out which vendor ROM the device runs by probing system properties, first with a getprop
 * child process and then by reflection on android.os.SystemProperties. detectManufacturer stores
 * the resulting label in the manufacturer field and also writes it to shared preferences. The is*
 * checks compare that field with exact, case-sensitive labels, so each returns false until
 * detectManufacturer has run. getInstance returns one instance created through a holder class.
 */
package com.qualerel.immersion;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class ManufacturerIdentifier {
	/**
	 * Null until detectManufacturer runs.
	 */
	private String manufacturer;

	public ManufacturerIdentifier(){

	}
	public static ManufacturerIdentifier getInstance(){
		return InstanceHolder.instance;
	}

	public boolean isXiaomi(){
		return isManufacturer("XIAOMI");
	}

	public boolean isMeizu(){
		return isManufacturer("MEIZU");
	}

	public boolean isOppo() {
		return isManufacturer("oppo");
	}

	public boolean isVivo() {
		return isManufacturer("vivo");
	}

	public boolean isHuawei(){
		return isManufacturer("HUAWEI");
	}

	/**
	 * TextUtils.equals is case-sensitive and null-aware, so the literals in the is* methods must
	 * match the labels written below exactly.
	 */
	private boolean isManufacturer(String target){
		return TextUtils.equals(manufacturer,target);
	}


	/**
	 * The cached label is read first, but every branch below assigns a non-empty label, so each
	 * call probes again and replaces both the field and the cached value.
	 */
	public void detectManufacturer(Context context) {


		String manu="";


		SharedPreferences sharedPreferences = ImmersionUtil.getPreferences(context);

		String manuFromCache = sharedPreferences.getString("manu_name", manu);

		if (!TextUtils.isEmpty(manuFromCache)) {
			Log.e("immersion tag","manu from cache is "+manuFromCache);
			manufacturer=manuFromCache;
		}
		// Checks run in order and the first property found wins.
		if(hasSystemProperty("ro.miui.ui.version.name")) {
			manu = "XIAOMI";
		} else if(hasSystemProperty("ro.build.version.emui")) {
			manu="HUAWEI";
		}else if (getDisplayVersion().toLowerCase().contains("flyme")) {
			manu="MEIZU";
		}else if (hasSystemProperty("ro.build.version.opporom")) {
			manu="oppo";
		}else if (hasSystemProperty("ro.vivo.os.version")) {
			manu="vivo";
		}else{
			manu="unknown";
		}

		// commit writes synchronously on the calling thread.
		if(!TextUtils.isEmpty(manu)){
			manufacturer=manu;
			Log.e("immersion tag","manu is "+manu);

			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("manu_name", manu);
			editor.commit();
		}



	}



	/**
	 * Returns the first line getprop prints, or null on an IOException; hasSystemProperty treats
	 * null or an empty line as absent.
	 */
	private static String execGetProp(String property) {
		BufferedReader bufferedReader = null;
		try {
			java.lang.Process p = Runtime.getRuntime().exec("getprop " + property);
			bufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			return bufferedReader.readLine();
		} catch (IOException exception) {
			return null;
		}finally {
			if (bufferedReader!=null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static boolean hasSystemProperty(String property) {
		return !TextUtils.isEmpty(execGetProp(property));
	}

	public static String getDisplayVersion() {
		return getSystemProperty("ro.build.display.id", "");
	}

	/**
	 * Calls the static get(name, default) by reflection; any failure returns the default, so
	 * getDisplayVersion never returns null to toLowerCase.
	 */
	private static String getSystemProperty(String propName, String defaultValue) {
		try {
			Class<?> systemPropertiesC = Class.forName("android.os.SystemProperties");
			Method getMethod = systemPropertiesC.getMethod("get", String.class, String.class);
			return (String) getMethod.invoke(systemPropertiesC, propName, defaultValue);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * The JVM creates the instance when the holder class is first initialized, on the first
	 * getInstance call, and class initialization makes that creation thread-safe.
	 */
	private static class InstanceHolder{
		static ManufacturerIdentifier instance=new ManufacturerIdentifier();
	}


}
