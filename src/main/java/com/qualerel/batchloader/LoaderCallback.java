/*
 * Implements LoaderListener with an empty body for each callback, so a caller can extend it and
 * override only the download events it needs.
 */
package com.qualerel.batchloader;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

public class LoaderCallback implements LoaderListener {

    @Override
    public void onStarted(String taskKey) {

    }

    @Override
    public void onConnecting(String taskKey) {

    }

    /**
     * Receives the open connection along with the total and already loaded byte counts; the
     * default ignores all of them.
     */
    @Override
    public void onConnected(String taskKey, long total, long loaded, boolean directRetry, HttpURLConnection httpConn) {

    }

    @Override
    public void onDownloading(String taskKey, long total, long progress, int speed) {

    }

    @Override
    public void onPaused(String taskKey) {

    }

    @Override
    public void onCompleted(String taskKey, String filePath) {

    }

    @Override
    public void onCanceled(String taskKey) {

    }

    @Override
    public void onFailed(String taskKey, DownloadException error) {

    }
}
