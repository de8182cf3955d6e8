/*
 * Callbacks for one download, each keyed by task key: started, connecting, connected with total
 * and loaded lengths, downloading with progress and speed, and then paused, completed with a file
 * path, canceled or failed.
 */
package com.qualerel.batchloader;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

/**
 * 下载过程监听，回调在主线程
 */
public interface LoaderListener {

    void onStarted(String taskKey);

    void onConnecting(String taskKey);

    void onConnected(String taskKey, long total, long loaded, boolean directRetry, HttpURLConnection httpConn);

    void onDownloading(String taskKey, long total, long progress, int speed);

    void onPaused(String taskKey);

    void onCompleted(String taskKey, String filePath);

    void onCanceled(String taskKey);

    void onFailed(String taskKey, DownloadException error);
}
