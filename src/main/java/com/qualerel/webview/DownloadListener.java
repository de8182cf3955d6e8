package com.qualerel.webview;

/**
 * Told when the page asks to download a resource it cannot show.
 */
public interface DownloadListener {
    /**
     * Parameters mirror the platform's own DownloadListener and arrive unchanged.
     */
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
