/*
 * Mutable carrier for one download event: the status code plus whichever fields that status uses.
 * It is filled by the response implementation and read by the handler's runnable. Fields a given
 * status does not set keep their Java defaults of 0, false or null.
 */
package com.qualerel.batchloader.callback;

import com.qualerel.batchloader.error.DownloadException;

import java.net.HttpURLConnection;

public class DownloaderObj {

    private String url;
    private int progress;
    /**
     * Holds one of the DownloadStatus constants, which decides which of the other fields the
     * reader looks at.
     */
    private int status;
    private long connectTime;
    private long totalLength;
    private long downloadedLength;
    private boolean resumable;
    /**
     * Set only for failed events and null for all others.
     */
    private DownloadException exception;
    /**
     * Set only for the connected event.
     */
    private HttpURLConnection connection;
    /**
     * Set only for completed events, to the save path passed with completion.
     */
    private String filePath;

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isResumable() {
        return resumable;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public DownloadException getException() {
        return exception;
    }

    public void setException(DownloadException exception) {
        this.exception = exception;
    }

    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
