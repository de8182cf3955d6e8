/*
 * Parse failure that keeps the raw text that was being parsed, so callers can read the content
 * that failed along with the code and message.
 */
package com.qualerel.netframe.exception;

import com.qualerel.net.exception.HttpException;

/**
 * Json解析数据异常
 *
 */

public class ParseException extends HttpException {

    public static final int ERROR_CODE_PARSER = -30;

    /**
     * Null when the two-argument constructor is used, because it passes null for content.
     */
    private String content;

    public ParseException(int errorCode, String content, String errorMessage) {
        super(errorCode, errorMessage);
        this.content = content;
    }

    public ParseException(int errorCode, String errorMessage) {
        this(errorCode, null, errorMessage);
    }

    public String getContent() {
        return content;
    }
}
