/*
 * Reports "hybrid_update" traces whose level is read back from the "level" entry, which no setter
 * in this class writes.
 */
package com.qualerel.android.module.trace.monitor;

import android.text.TextUtils;

public class HybridUpdateMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "hybrid_update";
    }

    @Override
    public int getDataLevel() {
        // Falls back to 2 when the entry is empty or not a number: "4" gives 4 and "x" gives 2.
        String level = data.get("level");
        int dataLevel = 2;
        if (!TextUtils.isEmpty(level)) {
            try {
                dataLevel = Integer.parseInt(level);
            } catch (Exception ignored) {
            }
        }
        return dataLevel;
    }
}
