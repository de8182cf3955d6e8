/*
 * Delegates both request and response interception to Strategy.DEFAULT, so a subclass overriding
 * either method must call super to keep those checks.
 */
package com.qualerel.netframe.serv.strategy;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.serv.Strategy;

/**
 * 安全策略基类：先做默认的请求检查（url 不为空且格式正确）
 */
public abstract class SecureStrategy implements Strategy {

    @Override
    public void interceptRequest(RealRequest realRequest) throws HttpException {
        Strategy.DEFAULT.interceptRequest(realRequest);
    }

    @Override
    public void interceptResponse(RealResponse realResponse) throws HttpException {
        Strategy.DEFAULT.interceptResponse(realResponse);
    }
}
