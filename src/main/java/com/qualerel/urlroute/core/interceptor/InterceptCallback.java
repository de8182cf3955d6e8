package com.qualerel.urlroute.core.interceptor;

/**
 * 拦截队列执行完成的回调
 */
public interface InterceptCallback {

    /**
     * @param result {@link Interceptor#STATUS_INTERCEPTOR_PASS} 或 {@link Interceptor#STATUS_INTERCEPTOR_INTERRUPT}
     */
    void onCompleted(int result);
}
