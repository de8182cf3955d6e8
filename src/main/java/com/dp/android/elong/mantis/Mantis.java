package com.dp.android.elong.mantis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dp.android.elong.crash.LogWriter;

/**
 * Mantis中转接口类（插件跳转）
 *
 */
public class Mantis {
    /**
     * 跳转中转接口，独立工程不支持插件跳转，总是记录并抛出异常
     * @param context
     * @param packageName 插件包名
     * @param intentName 跳转协议Key
     */
    public static Intent getPluginMainIntent(Context context, String packageName, final String intentName) throws PackageManager.NameNotFoundException {
        // Standalone builds never launch a plugin. Every call logs this exception with its package
        // and action and then throws it, so callers must handle NameNotFoundException.
        PackageManager.NameNotFoundException ex = new PackageManager.NameNotFoundException("getPluginMainIntent [pkg=" + packageName + ",action=" + intentName + "] exception:独立工程不支持插件跳转");
        LogWriter.logException("Mantis", 0, ex);
        throw ex;
    }

    /**
     * Behaves exactly like getPluginMainIntent: it always logs and throws.
     */
    public static Intent getPluginMainIntentOrThrow(Context context, String packageName, final String intentName) throws PackageManager.NameNotFoundException {
        PackageManager.NameNotFoundException ex = new PackageManager.NameNotFoundException("getPluginMainIntent [pkg=" + packageName + ",action=" + intentName + "] exception:独立工程不支持插件跳转");
        LogWriter.logException("Mantis", 0, ex);
        throw ex;
    }


}
