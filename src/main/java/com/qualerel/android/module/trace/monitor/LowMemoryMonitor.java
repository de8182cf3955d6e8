/*
 * Builds a "memoryWarning" trace at fixed level 3 from two memory readings. recordMemoryInfo
 * stores the system threshold and the available memory, and report adds this process's heap use
 * just before sending.
 */
package com.qualerel.android.module.trace.monitor;

import android.app.ActivityManager;
import android.content.Context;

import java.text.DecimalFormat;

public class LowMemoryMonitor extends AbstractMonitor {

    public LowMemoryMonitor recordMemoryInfo(Context context) {
        ActivityManager memMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memMgr.getMemoryInfo(memoryInfo);
        DecimalFormat df = new DecimalFormat("0.00");
        // Bytes are divided by 1024 twice and formatted with two decimals, so a threshold of
        // 268435456 bytes becomes "256.00"; the key name is kept as spelled.
        data.put("threshholdMem", String.valueOf(df.format(memoryInfo.threshold / 1024.0 / 1024.0)));
        data.put("sysAvailableMem", String.valueOf(df.format(memoryInfo.availMem / 1024.0 / 1024.0)));
        return this;
    }

    @Override
    public void report() {
        DecimalFormat df = new DecimalFormat("0.00");
        long total = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();
        // Heap in use is the runtime's total memory minus its free memory: 64 MB total and 16 MB
        // free gives "48.00".
        long used = total - free;
        data.put("usedMem", String.valueOf(df.format(used / 1024.0 / 1024.0)));
        super.report();
    }

    @Override
    protected String getType() {
        return "memoryWarning";
    }

    @Override
    public int getDataLevel() {
        return 3;
    }
}
