/*
 * Checks each response against the same signing scheme used for requests. Only HTTP 200 passes;
 * after that the secver header must equal this strategy's version, and the reqdata header must
 * match MD5 of the body joined with the response key. Request signing is inherited unchanged, and
 * subclasses supply the version and both keys.
 */
package com.qualerel.netframe.serv.strategy;

import android.text.TextUtils;

import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.exception.NetworkException;
import com.qualerel.netframe.exception.SecureException;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 返回安全
 *
 */

public abstract class ResponseSecureStrategy extends RequestSecureStrategy {

    @Override
    public void interceptResponse(RealResponse realResponse) throws HttpException {
        int httpCode = realResponse.code();

        // Any status other than 200, other 2xx codes included, is thrown as a plain HttpException
        // with the server-error code before any header is read.
        if (realResponse.code() != 200) {
            throw new HttpException(NetworkException.ERROR_CODE_SERVER_ERROR, String.format("HTTP CODE IS %d", httpCode));
        }

        String responseVersion = realResponse.header("secver");
        String responseReqData = realResponse.header("reqdata");

        // String.valueOf of an int is never null, so a missing secver header always fails this
        // check.
        if (!TextUtils.equals(String.valueOf(getVersion()), responseVersion)) {
            throw new SecureException(SecureException.ERROR_RESPONSE_CODE_CHECK_SEC_VER, realResponse.body().string(), "SecureException sec-ver invalid! ");
        }

        // Built the same way as the request's reqdata header, but with the response key in place
        // of the request key.
        String decStr = MD5.encrypt(realResponse.body().string() + getResponseSignKey());
        if (!digestEquals(decStr, responseReqData)) {
            throw new SecureException(SecureException.ERROR_RESPONSE_CODE_CHECK_REQ_DATA, realResponse.body().string(), "SecureException req-data invalid!");
        }
    }

    protected abstract String getResponseSignKey();

    /**
     * Two nulls count as equal and a single null as unequal; otherwise MessageDigest.isEqual
     * compares the UTF-8 bytes without stopping at the first difference.
     */
    private static boolean digestEquals(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        Charset charset = Charset.forName("UTF-8");
        return MessageDigest.isEqual(a.getBytes(charset), b.getBytes(charset));
    }
}
