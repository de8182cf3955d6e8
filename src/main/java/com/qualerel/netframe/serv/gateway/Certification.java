/*
 * Maps each certification kind to the Strategy class that secures its requests; SESSION uses
 * SecureStrategyV4.
 */
package com.qualerel.netframe.serv.gateway;

import com.qualerel.netframe.serv.Strategy;
import com.qualerel.netframe.serv.strategy.SecureStrategyV4;

public enum Certification {

    SESSION(SecureStrategyV4.class);

    private final Class<? extends Strategy> interceptor;

    Certification(Class<? extends Strategy> interceptor) {
        this.interceptor = interceptor;
    }

    public Strategy interceptor() {
        try {
            // Creates a new instance on every call through the class's no-argument constructor, so
            // callers never share a strategy and must handle a null result.
            return interceptor.newInstance();
        } catch (Exception e) {
            // 实例化失败时返回null
        }
        return null;
    }
}
