package com.qualerel.webview;

/**
 * Platform download listener handed to the inner WebView, passing each download on to the
 * wrapper's listener.
 */
class DownloadListenerProxy implements android.webkit.DownloadListener {

    private final DownloadListener listener;

    /**
     * The listener must be non-null; it is called for every download the inner WebView reports.
     */
    DownloadListenerProxy(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
