/*
 * Base class for one interceptor step: InterceptQueue fills in name, value and queue before
 * intercept runs, and intercept returns a status.
 */
package com.qualerel.urlroute.core.interceptor;

import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public abstract class Interceptor {

    public static final int STATUS_INTERCEPTOR_PASS = 0;
    /**
     * Block makes the queue wait until the subclass calls next or interrupt; until then the
     * callback does not fire.
     */
    public static final int STATUS_INTERCEPTOR_BLOCK = 1;
    public static final int STATUS_INTERCEPTOR_INTERRUPT = -1;

    String name;

    InterceptQueue queue;

    String value;

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    public void next() {
        queue.proceed(false);
    }

    public void interrupt() {
        queue.proceed(true);
    }


    /**
     * 自定义拦截器，子类实现自定义拦截器逻辑
     */
    public abstract int intercept(Invoker invoker, BridgeData bridgeData);
}
