package com.qualerel.android.module.trace.interceptor;

import com.qualerel.logsender.trace.IMonitor;

/**
 * Drops any monitor whose data level is above the configured level, so level 3 keeps levels up to
 * 3.
 */
public class LevelInterceptor implements IInterceptor {
    private int level;

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public boolean intercept(IMonitor monitor) {
        // Monitors whose data level is above the configured level are dropped.
        return level < monitor.getDataLevel();
    }
}
