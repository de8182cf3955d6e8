/*
 * Status reports for one download, keyed by its URL. They run from start through connecting,
 * connected and downloading to one of four endings: completed, paused, canceled or failed.
 */
package com.qualerel.batchloader.download;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

/**
 * 下载状态的上报
 */
public interface DownloaderResponse {

    void onStarted(String url);

    void onConnecting(String url);

    void onConnected(String url, long connectTime, long totalLength, boolean resumable, HttpURLConnection connection);

    void onDownloading(String url, long downloadLength, long totalLength, int progress);

    void onCompleted(String url, String savePath);

    void onPaused(String url);

    void onCanceled(String url);

    void onFailed(String url, DownloadException e);

    /**
     * 下载结束（完成、暂停、取消、失败）
     */
    interface IOver {
        /**
         * Single-method callback, separate from the reports above, that receives the task key once
         * a task has ended in any of those four ways.
         */
        void onOver(String taskKey);
    }
}
