/*
 * Checked exception that pairs a message or a cause with an integer error code. The code is final,
 * so it is fixed at construction.
 */
package com.qualerel.batchloader.error;

/**
 * 下载异常，错误码见 DownloadStatus（暂停、取消、失败）
 */
public class DownloadException extends Exception {

    private final int errorCode;

    public DownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DownloadException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public DownloadException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
