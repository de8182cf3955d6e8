/*
 * Reads and writes long values in one app-private preferences file; writes use apply, so the
 * in-memory value changes at once and the disk write follows asynchronously.
 */
package com.velralio.android.tracelessdot.utils;

import android.content.Context;

public class SharedPreferencesUtils {

    public static long getLong2(Context context, String key, long defaultValue) {
        return context.getSharedPreferences("savior_prefs_file", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putLong2(Context context, String key, long value) {
        context.getSharedPreferences("savior_prefs_file", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
