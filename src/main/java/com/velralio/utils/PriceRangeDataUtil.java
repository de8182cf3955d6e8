/*
 * Persists a price-range JSON string and its version string in two separate private
 * SharedPreferences files reached through the application Context, and reads back the version.
 */
package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velralio.base.BaseApplication;

/**
 * 保存价格区间数据的工具类
 */
public class PriceRangeDataUtil {

	/**
	 * 保存价格区间数据
	 */
	public static void savePriceRangeData(String jsonResponse) {
		SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences
				("PriceRangeData", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("priceRangeData", jsonResponse);
		// apply writes to disk asynchronously, so the call returns before the data is stored.
		editor.apply();
	}

	/**
	 * 保存价格区间数据版本信息
	 */
	public static void savePriceRangeVersion(String data) {
		SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences
				("PriceRangeVersion", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("PriceRangeVersion", data);
		editor.apply();
	}

	/**
	 * 获取当前的版本号, 没有则返回 ""
	 */
	public static String getPriceRangeVersion() {
		SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences
				("PriceRangeVersion", Context.MODE_PRIVATE);
		// Returns "" until savePriceRangeVersion has stored a value.
		String data = sharedPreferences.getString("PriceRangeVersion", "");
		return data;
	}
}
