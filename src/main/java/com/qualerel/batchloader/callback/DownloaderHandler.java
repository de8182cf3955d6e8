/*
 * Moves download status events onto the thread of a supplied Android Handler and turns each one
 * into a listener call. dispatch wraps a DownloaderObj in a runnable and posts it. When the
 * Handler runs it, the runnable switches on the object's status and calls the matching
 * LoaderListener method with only the fields that status fills in. For completed, paused, canceled
 * and failed, the IOver callback is called first, then the listener.
 */
package com.qualerel.batchloader.callback;

import android.os.Handler;

import com.qualerel.batchloader.LoaderListener;
import com.qualerel.batchloader.download.DownloadStatus;
import com.qualerel.batchloader.download.DownloaderResponse;

/**
 * 通过 Handler 将下载状态分发给监听器。
 */
public class DownloaderHandler {

    private final DownloaderResponse.IOver overListener;
    private final LoaderListener listener;
    private final Handler handler;

    public DownloaderHandler(Handler handler, DownloaderResponse.IOver overListener, LoaderListener listener) {
        this.handler = handler;
        this.listener = listener;
        this.overListener = overListener;
    }

    /**
     * Posting instead of calling directly means listener methods run later on the Handler's
     * thread, in posting order. The object is read only when the runnable runs, so changes made to
     * it after this call would be seen by the listener.
     */
    public void dispatch(DownloaderObj o) {
        handler.post(new DownloaderStatusRunnable(o, overListener, listener));
    }

    private final static class DownloaderStatusRunnable implements Runnable {

        private final DownloaderResponse.IOver overListener;
        private final LoaderListener listener;
        private final DownloaderObj obj;


        public DownloaderStatusRunnable(DownloaderObj obj, DownloaderResponse.IOver overListener,
                                        LoaderListener listener) {
            this.obj = obj;
            this.listener = listener;
            this.overListener = overListener;
        }

        @Override
        public void run() {
            // A status not listed here, such as idle, matches no case and produces no callback at
            // all.
            switch (obj.getStatus()) {
                case DownloadStatus.STATUS_STARTED:
                    listener.onStarted(obj.getUrl());
                    break;
                case DownloadStatus.STATUS_CONNECTING:
                    listener.onConnecting(obj.getUrl());
                    break;
                case DownloadStatus.STATUS_CONNECTED:
                    listener.onConnected(obj.getUrl(), obj.getConnectTime(),
                            obj.getTotalLength(), obj.isResumable(), obj.getConnection());
                    break;
                case DownloadStatus.STATUS_DOWNLOADING:
                    listener.onDownloading(obj.getUrl(), obj.getDownloadedLength(),
                            obj.getTotalLength(), obj.getProgress());
                    break;
                // onOver runs before the listener's own end callback, so the IOver side learns
                // that this URL has ended before application code reacts to it.
                case DownloadStatus.STATUS_COMPLETED:
                    overListener.onOver(obj.getUrl());
                    listener.onCompleted(obj.getUrl(), obj.getFilePath());
                    break;
                case DownloadStatus.STATUS_PAUSED:
                    overListener.onOver(obj.getUrl());
                    listener.onPaused(obj.getUrl());
                    break;
                case DownloadStatus.STATUS_CANCELED:
                    overListener.onOver(obj.getUrl());
                    listener.onCanceled(obj.getUrl());
                    break;
                case DownloadStatus.STATUS_FAILED:
                    overListener.onOver(obj.getUrl());
                    listener.onFailed(obj.getUrl(), obj.getException());
                    break;
            }
        }
    }
}
