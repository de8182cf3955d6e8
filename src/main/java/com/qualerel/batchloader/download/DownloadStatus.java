/*
 * Integer status codes shared by the connect task, the load tasks, the downloader and the callback
 * layer, with helpers that group them. Idle is the starting status. Completed, paused, canceled
 * and failed count as finished. Any other value, including codes not listed here, counts as
 * active.
 */
package com.qualerel.batchloader.download;

/**
 * 下载状态。
 */
public class DownloadStatus {
    /**
     * Waiting for download
     */
    public static final int STATUS_IDLE = 0x0000;
    /**
     * Start download.
     */
    public static final int STATUS_STARTED = 0x0100;
    /**
     * Connecting...
     */
    public static final int STATUS_CONNECTING = 0x0200;
    /**
     * Connected.
     */
    public static final int STATUS_CONNECTED = 0x0300;
    /**
     * Downloading.
     */
    public static final int STATUS_DOWNLOADING = 0x0400;
    /**
     * The download is complete.
     */
    public static final int STATUS_COMPLETED = 0x0500;
    /**
     * The download is paused.
     */
    public static final int STATUS_PAUSED = 0x0600;
    /**
     * The download is canceled.
     */
    public static final int STATUS_CANCELED = 0x0700;
    /**
     * Something is wrong.
     */
    public static final int STATUS_FAILED = 0x0800;

    /**
     * 是否处于激活状态.
     */
    public static boolean isActive(int status) {
        // Example: STATUS_CONNECTED is neither idle nor finished, so it is active, while
        // STATUS_PAUSED is finished and therefore not active.
        return !isIdle(status) && !isFinished(status);
    }

    /**
     * 是否处于等待状态
     */
    public static boolean isIdle(int status) {
        return status == STATUS_IDLE;
    }

    /**
     * 是否处于完成状态。
     */
    public static boolean isFinished(int status) {
        return status == STATUS_COMPLETED || status == STATUS_PAUSED ||
                status == STATUS_CANCELED || status == STATUS_FAILED;
    }

    /**
     * 是否处于下载状态。
     */
    public static boolean isDownloading(int status) {
        return status == STATUS_DOWNLOADING;
    }

}
