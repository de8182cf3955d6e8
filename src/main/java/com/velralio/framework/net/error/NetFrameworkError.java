/*
 * Checked exception carrying a final integer code next to the message; the code is set only in the
 * constructor.
 */
package com.velralio.framework.net.error;

/**
 * 网络框架错误：错误码 + 错误信息
 * 102 表示超时（含自定义超时），-1 表示未知错误，其他为 http 状态码。
 */
public class NetFrameworkError extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public NetFrameworkError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
