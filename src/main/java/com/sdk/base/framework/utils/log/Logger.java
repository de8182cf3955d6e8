/*
 * Logs msg at error level only when enabled is non-null and true; a null msg logs as "null".
 */
package com.sdk.base.framework.utils.log;

import android.util.Log;

/**
 * 受开关控制的日志
 */
public class Logger {
    public static void error(String tag, String msg, Boolean enabled) {
        if (enabled != null && enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
