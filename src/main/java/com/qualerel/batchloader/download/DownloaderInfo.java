/*
 * Per-download copy of the loader settings (URL, save directory, file name, thread count,
 * headers), read once at construction. It also holds results filled in after connecting: total
 * length, resumable flag and the length already loaded. The downloader shares one instance with
 * all of its load tasks.
 */
package com.qualerel.batchloader.download;

import com.qualerel.batchloader.LoaderInfo;

import java.util.Map;

/**
 * 下载信息。
 */
public class DownloaderInfo {

    private String url;
    private String directory;
    private String fileName;
    private Map<String, String> headers;

    /**
     * May be 0 or less, in which case the downloader uses the config's thread count instead.
     */
    private int threadCount;
    private boolean resumable;
    private long totalLength;
    /**
     * Sum of the progress in stored batch records, set before ranged tasks start. It stays 0 for
     * non-resumable downloads.
     */
    private long loadedLength;

    /**
     * Constructor.
     *
     * @param info loader info
     */
    public DownloaderInfo(LoaderInfo info) {
        this.url = info.getUrl();
        this.directory = info.getSavePath();
        this.fileName = info.getFileName();
        this.threadCount = info.getThreadCount();
        this.headers = info.getHeaders();
    }


    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setLoadedLength(long loadedLength) {
        this.loadedLength = loadedLength;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getLoadedLength() {
        return loadedLength;
    }

    public int getThreadCount() {
        return threadCount;
    }
}
