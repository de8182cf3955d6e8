/*
 * Static helpers write to the Android log only while PConfig.debugEnabled is set; logMessage and
 * the two-argument logError have empty bodies.
 */
package com.dp.android.elong.crash;

import android.util.Log;

import com.android.te.proxy.impl.PConfig;

public class LogWriter {
	public static long lastLogTime = 0l;

	public static final void logMessage(String error, String logType, int errorCode) {
	}

	public static final void logException(String error, int errorCode, Exception ex) {
		if (PConfig.debugEnabled) {
			Log.e(error, "", ex);
		}
		// For errorCode 0 or above, ex must be non-null because getClass() is called on it.
		if (errorCode > -1) {
			LogWriter.logError(ex.getClass().getName(), ex);
		}
	}

	public static final void logError(String errorCode, String error, Throwable throwable) {
		if (PConfig.debugEnabled) {
			Log.e(errorCode, error, throwable);
		}
	}

	public static final void logExceptionWithLevel(Exception ex, int errorCode) {
		if (PConfig.debugEnabled) {
			// Messages are logged under the tag "LogWriter" with an empty message; errorCode is
			// not used.
			logError("LogWriter", "", ex);
		}
	}

	public static void logError(String fullStr, Throwable throwable) {

	}

}
