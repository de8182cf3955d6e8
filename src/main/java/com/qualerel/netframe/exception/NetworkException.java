/*
 * Network request failure that carries an HTTP status along with the error code and message passed
 * to HttpException.
 */
package com.qualerel.netframe.exception;

import com.qualerel.net.exception.HttpException;

/**
 * 网络请求异常
 *
 */

public class NetworkException extends HttpException {

    public static final int ERROR_CODE_NO_NETWORK = -50;
    public static final int ERROR_CODE_SERVER_ERROR = -51;

    /**
     * Starts at 0, and the two-argument constructor also sets 0, so getHttpStatus returns 0 when
     * no status was given.
     */
    private int httpStataus = 0;

    public NetworkException(int status, int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
        this.httpStataus = status;
    }

    public NetworkException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
        httpStataus = 0;
    }

    public int getHttpStatus() {
        return httpStataus;
    }
}
