/*
 * Traces "packageUpdate" at level 2 when the "updateResult" entry is "0", and at level 3 for any
 * other value or none.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * 更新监控
 */
public class PackageUpdateMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "packageUpdate";
    }

    @Override
    public int getDataLevel() {
        if ("0".equals(data.get("updateResult"))) {
            return 2;
        } else {
            return 3;
        }
    }
}
