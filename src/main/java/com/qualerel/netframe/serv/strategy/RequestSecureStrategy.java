/*
 * Adds signing headers on top of the inherited request checks: a signature version and an MD5 of
 * the body joined with a key that each subclass supplies.
 */
package com.qualerel.netframe.serv.strategy;

import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.exception.HttpException;

/**
 * 请求安全
 *
 */

public abstract class RequestSecureStrategy extends SecureStrategy {

    @Override
    public void interceptRequest(RealRequest realRequest) throws HttpException {
        // The parent checks run first, so headers are added only to requests that pass them.
        super.interceptRequest(realRequest);

        RealHeaders headers = realRequest.headers();
        headers.addHeader("secver", String.valueOf(getVersion()));
        // For example, body "a=1" with key "k" gives a reqdata header equal to MD5 of "a=1k".
        headers.addHeader("reqdata", MD5.encrypt(realRequest.body().string() + getSignKey()));
    }

    // 获取签名版本号
    protected abstract int getVersion();

    // 获取签名KEY
    protected abstract String getSignKey();
}
