/*
 * Prints formatted messages at ASSERT priority only while the static enabled flag is true; it
 * starts false.
 */
package com.qualerel.cache;

import android.util.Log;

public class CacheLog {
    static public boolean enabled;

    /**
     * 简单打印Log
     */
    static public void log(String tag, String format, Object... args) {
        if (CacheLog.enabled) {
            Log.println(Log.ASSERT, tag, String.format(format, args));
        }
    }
}
