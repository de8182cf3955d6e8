/*
 * Static string helpers over one private SharedPreferences file, fetched again from the
 * application context on every call.
 */
package com.velralio.hotel.tchotel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velralio.base.BaseApplication;

/**
 * 酒店模块的本地缓存（SharedPreferences 文件 hotel_sp_prefs）。
 */
public class SpUtils {

    private static final String PREF_NAME = "hotel_sp_prefs";

    /**
     * Looked up on each call rather than cached, so it needs BaseApplication.getContext() to
     * return a non-null context first.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk asynchronously; a read in the same process already sees the
        // value, but a crash right after may lose it.
        prefs().edit().putString(key, value).apply();
    }

    /** 读取字符串，没有时返回 defaultValue */
    public static String getString4(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
