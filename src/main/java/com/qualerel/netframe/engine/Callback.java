/*
 * Receives either the raw RealResponse or, on failure, the RealRequest together with the
 * HttpException describing it.
 */
package com.qualerel.netframe.engine;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;

/**
 * 异步请求回调，运行在请求线程
 */
public interface Callback {

    /**
     * 抛出的异常按失败处理，交给{@link #onFailure}
     */
    void onResponse(RealResponse response) throws HttpException;

    void onFailure(RealRequest request, HttpException e);
}
