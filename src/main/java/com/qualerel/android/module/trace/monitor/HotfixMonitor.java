/*
 * Reports "hotfix" traces at level 2 when the "remark" entry equals "5", and at level 3 for any
 * other value or none.
 */
package com.qualerel.android.module.trace.monitor;

public class HotfixMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "hotfix";
    }

    @Override
    public int getDataLevel() {
        if ("5".equals(data.get("remark"))) {
            return 2;
        } else {
            return 3;
        }

    }
}
