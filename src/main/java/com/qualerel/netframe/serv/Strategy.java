/*
 * Defines the pair of hooks that inspect a request and a response, either of which can stop
 * processing by throwing HttpException. DEFAULT is a shared instance with no state: it checks only
 * that a request exists and has a parseable URL, and it accepts every response.
 */
package com.qualerel.netframe.serv;

import android.text.TextUtils;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.ErrorCode;
import com.qualerel.net.exception.HttpException;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 安全拦截器(针对请求和响应)
 *
 */

public interface Strategy {

    /**
     * interceptRequest
     *
     * @param realRequest 请求
     * @throws HttpException 抛出的异常
     */
    void interceptRequest(RealRequest realRequest) throws HttpException;

    /**
     * interceptResponse
     *
     * @param realResponse 响应
     * @throws HttpException 抛出的异常
     */
    void interceptResponse(RealResponse realResponse) throws HttpException;

    // 默认拦截器
    Strategy DEFAULT = new Strategy() {
        @Override
        public void interceptRequest(RealRequest realRequest) throws HttpException {
            // A null request is rejected in the else branch with ERROR_REQUEST, the same code used
            // for empty and malformed URLs.
            if (realRequest != null) {
                String url = realRequest.url();

                // 拦截无url的请求
                if (TextUtils.isEmpty(url)) {
                    // TextUtils.isEmpty catches both a null URL and a zero-length one.
                    throw new HttpException(ErrorCode.ERROR_REQUEST, "RealRequest url is null");
                }

                // 拦截URL格式不正确的请求
                try {
                    new URL(url);
                } catch (MalformedURLException e) {
                    // The parse exception is attached as the cause, and the bad URL goes into the
                    // message.
                    throw new HttpException(ErrorCode.ERROR_REQUEST, "MalformedURLException : " + url, e);
                }

            } else {
                throw new HttpException(ErrorCode.ERROR_REQUEST, "RealRequest is null");
            }
        }

        // The default strategy accepts every response without checking it.
        @Override
        public void interceptResponse(RealResponse realResponse) throws HttpException {
        }
    };
}
