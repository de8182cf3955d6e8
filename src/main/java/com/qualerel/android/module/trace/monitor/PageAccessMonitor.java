/*
 * Records a page access whose type the caller chooses through setType, together with page name,
 * URL, resource id, network type, load time and the system low-memory flag. report adds heap use
 * just before sending.
 */
package com.qualerel.android.module.trace.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class PageAccessMonitor extends AbstractMonitor {
    @Override
    protected String getType() {
        // The type is read back from the map, so the base getData writes "type" over with its own
        // value; it stays null if setType was never called.
        return data.get("type");
    }

    public PageAccessMonitor setPageName(String pageName) {
        data.put("pageName", pageName);
        return this;
    }

    public PageAccessMonitor setType(String type) {
        data.put("type", type);
        return this;
    }

    public PageAccessMonitor setUrl(String url) {
        data.put("url", url);
        return this;
    }

    public PageAccessMonitor setResourceId(String resourceId) {
        data.put("resourceId", resourceId);
        return this;
    }

    public PageAccessMonitor setNetworkType(String networkType) {
        data.put("networkType", networkType);
        return this;
    }

    public PageAccessMonitor setLoadTime(long loadTime) {
        data.put("loadTime", String.valueOf(loadTime));
        return this;
    }

    public PageAccessMonitor recordSysLowMem(Context context) {
        ActivityManager memMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memMgr.getMemoryInfo(memoryInfo);
        // Stored as "1" when the system reports low memory and "0" otherwise.
        data.put("isSysLowMem", memoryInfo.lowMemory ? "1" : "0");
        return this;
    }

    @Override
    public void report() {
        DecimalFormat df = new DecimalFormat("0.00");
        long total = Runtime.getRuntime().totalMemory();
        long free = Runtime.getRuntime().freeMemory();
        long used = total - free;
        // Heap use in megabytes is total minus free memory: 100 MB minus 40 MB gives "60.00".
        data.put("usedMem", String.valueOf(df.format(used / 1024.0 / 1024.0)));
        super.report();
    }

    @Override
    public int getDataLevel() {
        // No setter here writes "code". A missing, empty or "0" code gives level 2, and any other
        // code, such as "404", gives 3.
        String code = data.get("code");
        return (TextUtils.isEmpty(code) || "0".equals(code)) ? 2 : 3;
    }
}
