/*
 * Returns the SharedPreferencesHelper store named "database_sp" for a given context; each call
 * goes through SharedPreferencesHelper.getInstance.
 */
package com.qualerel.android.global.sp.db;

import android.content.Context;

import com.qualerel.utils.storage.SharedPreferencesHelper;

/**
 * 操作数据库之间的SP
 *
 *
 */

public class DBSharedPrefsHelper {

    public static SharedPreferencesHelper getDatabaseSharedPrefs(Context context) {
        return SharedPreferencesHelper.getInstance(context, "database_sp");
    }
}
