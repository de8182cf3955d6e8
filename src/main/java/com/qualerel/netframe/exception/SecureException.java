/*
 * Failed security check that carries the body text as content along with the code and message;
 * ResponseSecureStrategy throws it with the -40 and -41 codes.
 */
package com.qualerel.netframe.exception;

import com.qualerel.net.exception.HttpException;

/**
 * 安全校验异常
 *
 */

public class SecureException extends HttpException {

    //response sec-ver 对比不正确
    public static final int ERROR_RESPONSE_CODE_CHECK_SEC_VER = -40;

    //response req-data 对比不正确
    public static final int ERROR_RESPONSE_CODE_CHECK_REQ_DATA = -41;

    /**
     * Stays null when the two-argument constructor is used.
     */
    private String content;

    public SecureException(int errorCode, String content, String errorMessage) {
        super(errorCode, errorMessage);
        this.content = content;
    }

    public SecureException(int errorCode, String errorMessage) {
        this(errorCode, null, errorMessage);
    }

    public String getContent() {
        return content;
    }
}
