/*
 * Converts each downloader callback into a freshly built DownloaderObj that carries the status
 * constant and that callback's arguments, then hands it to the DownloaderHandler for posting.
 * Because each event gets its own object, events already posted are not overwritten by later ones.
 * Only progress events are throttled, using the time of the last report and the configured
 * interval.
 */
package com.qualerel.batchloader.callback;

import com.qualerel.batchloader.LoaderConfig;
import com.qualerel.batchloader.download.DownloadStatus;
import com.qualerel.batchloader.download.DownloaderResponse;
import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

/**
 * {@link DownloaderResponse}
 */
public class DownloaderResponseImpl implements DownloaderResponse {

    private final DownloaderHandler handler;
    private final LoaderConfig config;
    /**
     * Time in milliseconds of the last progress report that was dispatched. It starts at
     * construction time, so no progress is reported until one full interval after this object is
     * created.
     */
    private long lastReportTime;

    public DownloaderResponseImpl(DownloaderHandler handler, LoaderConfig config) {
        this.handler = handler;
        this.config = config;
        this.lastReportTime = System.currentTimeMillis();
    }

    @Override
    public void onStarted(String url) {
        DownloaderObj o = new DownloaderObj();
        o.setStatus(DownloadStatus.STATUS_STARTED);
        o.setUrl(url);
        handler.dispatch(o);
    }

    @Override
    public void onConnecting(String url) {
        DownloaderObj o = new DownloaderObj();
        o.setStatus(DownloadStatus.STATUS_CONNECTING);
        o.setUrl(url);
        handler.dispatch(o);
    }

    @Override
    public void onConnected(String url, long connectTime, long totalLength, boolean resumable,
                            HttpURLConnection connection) {
        DownloaderObj o = new DownloaderObj();
        o.setStatus(DownloadStatus.STATUS_CONNECTED);
        o.setUrl(url);
        o.setConnectTime(connectTime);
        o.setTotalLength(totalLength);
        o.setResumable(resumable);
        o.setConnection(connection);
        handler.dispatch(o);
    }

    @Override
    public void onDownloading(String url, long downloadLength, long totalLength, int progress) {
        long now = System.currentTimeMillis();
        // Report progress at most once per configured interval.
        if (now - lastReportTime > config.getProgressInterval()) {
            DownloaderObj o = new DownloaderObj();
            o.setStatus(DownloadStatus.STATUS_DOWNLOADING);
            o.setUrl(url);
            o.setDownloadedLength(downloadLength);
            o.setTotalLength(totalLength);
            o.setProgress(progress);
            handler.dispatch(o);
            // Updated only when a report goes out, so dropped calls do not push the next report
            // back. Example: with interval 500 and a report at 1000, a call at 1300 is dropped and
            // a call at 1600 gives 600 > 500 and is sent. Exactly 500 elapsed is also dropped
            // because the test is strict.
            lastReportTime = now;
        }

    }

    /**
     * End events are never throttled, so completion is dispatched even when the last progress
     * update was dropped.
     */
    @Override
    public void onCompleted(String url, String savePath) {
        DownloaderObj o = new DownloaderObj();
        o.setStatus(DownloadStatus.STATUS_COMPLETED);
        o.setUrl(url);
        o.setFilePath(savePath);
        handler.dispatch(o);
    }

    @Override
    public void onPaused(String url) {
        DownloaderObj o = new DownloaderObj();
        o.setStatus(DownloadStatus.STATUS_PAUSED);
        o.setUrl(url);
        handler.dispatch(o);
    }

    @Override
    public void onCanceled(String url) {
        DownloaderObj o = new DownloaderObj();
        o.setStatus(DownloadStatus.STATUS_CANCELED);
        o.setUrl(url);
        handler.dispatch(o);
    }

    @Override
    public void onFailed(String url, DownloadException e) {
        DownloaderObj o = new DownloaderObj();
        o.setStatus(DownloadStatus.STATUS_FAILED);
        o.setUrl(url);
        o.setException(e);
        handler.dispatch(o);
    }

}
