/*
 * Reads and writes small app settings through SharedPreferences. One preferences file holds a
 * hotel-image switch; a second file holds a hotel region and time-zone record, which is written,
 * cleared as a whole, and read back by region id.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class SharedPreferencesUtils {

	// 是否开启酒店图片显示
	public static boolean isHotelImageEnabled(Activity activity) {
		SharedPreferences preferences = activity.getSharedPreferences(
				"com.dp.android.elong_preferences", Context.MODE_PRIVATE);
		// Defaults to false when the key has never been written.
		return preferences.getBoolean("hotel.image.enabled", false);
	}

	public static void saveHotelTimeZone(Context context, String regionId,
			long localTime, String timeZone) {
		SharedPreferences.Editor editor = context
				.getSharedPreferences("fileName_HotelTimeZone",
						Context.MODE_PRIVATE).edit();
		editor.putString("regionId", regionId);
		editor.putLong("localTime", localTime);
		// saveTime is the device clock at the moment of saving, and is stored next to the caller's
		// localTime.
		editor.putLong("saveTime", Calendar.getInstance().getTimeInMillis());
		editor.putString("timeZone", timeZone);
		editor.apply();
	}

	public static void clearHotelTimeZone(Context context) {
		SharedPreferences.Editor editor = context
				.getSharedPreferences("fileName_HotelTimeZone",
						Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.apply();
	}

	public static String getRegionId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"fileName_HotelTimeZone", Context.MODE_PRIVATE);
		return sharedPreferences.getString("regionId", "");
	}
}
