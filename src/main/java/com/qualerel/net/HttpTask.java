/*
 * Contract for executing one request and returning its response, or throwing HttpException.
 */
package com.qualerel.net;

import com.qualerel.net.exception.HttpException;

/**
 * <p>
 * desc   : 网络请求,发出网络请求
 * </p>
 */
public interface HttpTask {

    public RealResponse executed(RealRequest request) throws HttpException;
}
