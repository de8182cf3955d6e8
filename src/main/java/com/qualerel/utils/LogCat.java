/*
 * Wraps android.util.Log so that each call is dropped unless setEnabled(true) has been called.
 * Because enabled starts false, logging is off by default.
 */
package com.qualerel.utils;

import android.util.Log;

public class LogCat {
    private static String TAG = "TC_Logcat";
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        LogCat.enabled = enabled;
    }

    public static void info(String tag, String info) {
        if (enabled) {
            Log.i(tag, info);
        }
    }

    public static void error(String tag, String info) {
        if (enabled) {
            Log.e(tag, info);
        }
    }

    public static void errorWithThrowable(String tag, String errorInfo, Throwable t) {
        if (enabled) {
            Log.e(tag, errorInfo, t);
        }
    }

    public static void warn(String tag, String warnInfo) {
        if (enabled) {
            Log.w(tag, warnInfo);
        }
    }

    public static void warnWithThrowable(String tag, Throwable t) {
        if (enabled) {
            Log.w(tag, t);
        }
    }

    public static void warnWithMessageAndThrowable(String tag, String warnMessage, Throwable t) {
        if (enabled) {
            Log.w(tag, warnMessage, t);
        }
    }

    public static void debug(String tag, String debugInfo) {
        if (enabled) {
            Log.d(tag, debugInfo);
        }
    }

    public static void infoFormatted(String tag, String infoFormat, Object... args) {
        // The format runs before the enabled check, so its cost and any IllegalFormatException
        // occur even with logging off. The text is then passed to error, so it lands at error
        // level.
        LogCat.error(tag,  String.format(infoFormat, args));
    }
}
