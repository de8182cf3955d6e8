/*
 * Callbacks for the connect step. On success it reports a time, the content length, whether the
 * download is resumable and the open connection.
 */
package com.qualerel.batchloader.connect;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

/**
 * 连接任务的回调
 */
public interface ConnectListener {

    void onConnecting();

    void onConnected(long time, long length, boolean resumable, HttpURLConnection connection);

    void onConnectPaused();

    void onConnectCanceled();

    void onConnectFailed(DownloadException e);
}
