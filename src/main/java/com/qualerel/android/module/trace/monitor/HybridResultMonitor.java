/*
 * Marks a "hybrid_load_result" trace at fixed level 2 and defines no setters of its own.
 */
package com.qualerel.android.module.trace.monitor;

public class HybridResultMonitor extends AbstractMonitor {
    @Override
    protected String getType() {
        return "hybrid_load_result";
    }

    @Override
    public int getDataLevel() {
        return 2;
    }
}
