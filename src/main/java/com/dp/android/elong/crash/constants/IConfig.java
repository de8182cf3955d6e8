/*
 * Holds process-wide static switches for logging and debugging, plus a default log level.
 */
package com.dp.android.elong.crash.constants;

import android.util.Log;

public class IConfig {

    public static boolean logEnabled = false;
    public static boolean debugEnabled = false;

	public static int logLevel = Log.VERBOSE;
}
