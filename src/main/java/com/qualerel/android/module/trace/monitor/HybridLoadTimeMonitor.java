/*
 * Marks a "hybrid_load_time" trace at fixed level 2 and defines no setters of its own.
 */
package com.qualerel.android.module.trace.monitor;

public class HybridLoadTimeMonitor extends AbstractMonitor {
    @Override
    protected String getType() {
        return "hybrid_load_time";
    }

    @Override
    public int getDataLevel() {
        return 2;
    }
}
