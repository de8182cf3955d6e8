/*
 * Static wrappers over android.util.Log at debug, info and error level, under the fixed TAG or a
 * caller's tag. Each message goes through String.valueOf, so a null message is logged as the text
 * "null".
 */
package com.velralio.base.utils;

import android.util.Log;

/**
 * 日志输出，tag 默认 "ELong"
 */
public class LogUtil {
    private static final String TAG = "ELong";

    public static void log(String msg) {
        logInfo(msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfoWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logErrorWithTag(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
