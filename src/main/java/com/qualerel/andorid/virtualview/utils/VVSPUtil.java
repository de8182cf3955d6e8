package com.qualerel.andorid.virtualview.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class VVSPUtil {

    /**
     * Uses the application context so a short-lived context is not held.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("vv_sp", Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串；
     *
     * @param context Context
     * @param key     String
     * @param value   String
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = getPrefs(context.getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply() returns before the write reaches disk.
        editor.apply();
    }

    /**
     * 取出字符串；
     *
     * @param context Context
     * @param key     String
     * @return String
     */
    public static String getString(Context context, String key) {
        // A missing key yields an empty string, not null.
        return getPrefs(context.getApplicationContext()).getString(key, "");

    }
}
