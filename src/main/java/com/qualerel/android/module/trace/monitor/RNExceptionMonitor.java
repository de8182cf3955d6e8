/*
 * Reports "rn_exception" at level 2 when the "code" entry is "0", and at level 3 otherwise,
 * including when it is absent.
 */
package com.qualerel.android.module.trace.monitor;

public class RNExceptionMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "rn_exception";
    }

    @Override
    public int getDataLevel() {
        if ("0".equals(data.get("code"))) {
            return 2;
        }
        return 3;
    }
}
