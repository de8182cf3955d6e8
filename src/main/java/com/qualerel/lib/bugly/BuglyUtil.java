package com.qualerel.lib.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * bugly 崩溃上报初始化
 */
public class BuglyUtil {

    /**
     * @param deviceId 设备标识，随崩溃信息上报
     * @param debug    是否输出 bugly 调试日志
     */
    public static void init(Context context, String appId, String deviceId, boolean debug, CrashReport.UserStrategy strategy) {
        // Writes into the caller's strategy before init, so the ID is part of the initial
        // configuration.
        strategy.setDeviceID(deviceId);
        // Uses the application context rather than the given one.
        CrashReport.initCrashReport(context.getApplicationContext(), appId, debug, strategy);
    }
}
