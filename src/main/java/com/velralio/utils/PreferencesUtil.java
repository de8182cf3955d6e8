/*
 * Stores and reads single typed values in one private SharedPreferences file for the whole app.
 * The file is opened lazily from the first Context passed to put or get and cached in a static
 * field. The runtime type of the value or default picks the accessor, covering String, Boolean,
 * Integer, Float and Long.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

	/**
	 * Shared by put and get; once set, later Context arguments are ignored.
	 */
	public static SharedPreferences preferences = null;

	public static <T> void put(String key, T value, Context context) {
		initPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		if (value instanceof String)
			editor.putString(key, value.toString());
		else if (value instanceof Boolean)
			editor.putBoolean(key, Boolean.parseBoolean(value.toString()));
		else if (value instanceof Integer)
			editor.putInt(key, Integer.parseInt(value.toString()));
		else if (value instanceof Float)
			editor.putFloat(key, Float.parseFloat(value.toString()));
		else if (value instanceof Long)
			editor.putLong(key, Long.parseLong(value.toString()));
		// commit writes synchronously; a value of any other type, or null, adds nothing but still
		// commits.
		editor.commit();
	}

	private static void initPreferences(Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences("艺龙酒店", Context.MODE_PRIVATE);
		}
	}

	public static <T> T get(String key, T value, Context context) {
		T v = null;
		initPreferences(context);
		// A null default or an unsupported type matches no branch, so get returns null.
		if (value instanceof String)
			v = (T) preferences.getString(key, value.toString());
		else if (value instanceof Boolean) {
			v = (T) Boolean.valueOf(preferences.getBoolean(key,
					Boolean.valueOf(value.toString())));
			return v;
		} else if (value instanceof Integer) {
			v = (T) Integer.valueOf(preferences.getInt(key,
					Integer.valueOf(value.toString())));
			return v;
		} else if (value instanceof Float) {
			v = (T) Float.valueOf(preferences.getFloat(key,
					Float.valueOf(value.toString())));
			return v;
		} else if (value instanceof Long) {
			v = (T) Long.valueOf(preferences.getLong(key,
					Long.valueOf(value.toString())));
			return v;
		}

		return v;
	}
}
