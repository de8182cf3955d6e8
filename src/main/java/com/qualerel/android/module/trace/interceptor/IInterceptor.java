package com.qualerel.android.module.trace.interceptor;

import com.qualerel.logsender.trace.IMonitor;

/**
 * Decides per monitor whether its trace is dropped before sending; true means drop.
 */
public interface IInterceptor {
    /**
     * 根据规则拦截掉不允许发送的trace
     *
     * @param monitor 需要做判断的monitor
     * @return true：拦截；false：不拦截
     */
    boolean intercept(IMonitor monitor);
}
