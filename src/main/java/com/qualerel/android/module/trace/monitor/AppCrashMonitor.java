/*
 * Marks an app crash under type "appCrash" with fixed level 4, the highest fixed level among these
 * monitors.
 */
package com.qualerel.android.module.trace.monitor;

public class AppCrashMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "appCrash";
    }

    @Override
    public int getDataLevel() {
        return 4;
    }
}
