/*
 * Looks up the calling process's name and the app's version name through system services.
 */
package com.velralio.android.tracelessdot.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;

/**
 * 当前进程名与应用版本
 */
public class AppUtils {

    /** 当前进程的名字，取不到时用包名 */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The running-process list can be null, so both the manager and the list are checked
        // before iterating.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid && info.processName != null) {
                    return info.processName;
                }
            }
        }
        // Reached when no entry matches this pid or the lookup is unavailable.
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
