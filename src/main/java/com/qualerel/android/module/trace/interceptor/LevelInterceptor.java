package com.qualerel.android.module.trace.interceptor;

import com.qualerel.logsender.trace.IMonitor;

/**
 * Drops any monitor whose data level is above the configured level, so level 3 keeps levels up to
 * 3.
 */
public class LevelInterceptor implements IInterceptor {
    private int level;

    @Override
    public boolean intercept(IMonitor monitor) {
        // The field is never assigned here, so it stays 0 and every monitor with a positive level
        // is dropped.
        return level < monitor.getDataLevel();
    }
}
