/*
 * Carries an "exception" trace whose module name, data, network type and level are set by chained
 * setters; the caller chooses the level as a string.
 */
package com.qualerel.android.module.trace.monitor;

import android.text.TextUtils;

public class ExceptionMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "exception";
    }

    public ExceptionMonitor setModuleName(String moduleName) {
        data.put("moduleName", moduleName);
        return this;
    }

    public ExceptionMonitor setData(String value) {
        data.put("data", value);
        return this;
    }

    public ExceptionMonitor setLevel(String level) {
        data.put("level", level);
        return this;
    }

    public ExceptionMonitor setNetworkType(String networkType) {
        data.put("networkType", networkType);
        return this;
    }

    @Override
    public int getDataLevel() {
        // Parses the stored level. An empty, null or non-numeric value falls back to 4: "2" gives
        // 2 and "abc" gives 4, and getData then overwrites "abc" with "4".
        String level = data.get("level");
        if (!TextUtils.isEmpty(level)) {
            try {
                return Integer.parseInt(level);
            } catch (Exception ignored) {
            }
        }
        return 4;
    }
}
