/*
 * Records a "block" trace at fixed level 3, with an optional memory string that the caller passes
 * to setMemory.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * 主线程耗时监控
 */
public class BlockMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "block";
    }

    public BlockMonitor setMemory(String memory) {
        data.put("memory", memory);
        return this;
    }

    @Override
    public int getDataLevel() {
        return 3;
    }
}
