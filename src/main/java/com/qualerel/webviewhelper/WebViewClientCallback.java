package com.qualerel.webviewhelper;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.qualerel.webview.WebView;

/**
 * Page events that WebSetHand passes on to its host (activity or layout showing the page).
 */
public interface WebViewClientCallback {

    /**
     * true means the host handled the URL and the view does not load it.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onProgressChanged(WebView view, int newProgress);

    void onPageFinished(WebView view, String url);

    /**
     * Called after onPageFinished so the host can run its scripts on the loaded page.
     */
    void jsCallback(WebView view, String url);

    /**
     * Return null to let the web core load the URL normally.
     */
    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    /**
     * The older form reports main-frame failures; the newer one reports every failed request.
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    void onReceivedTitle(WebView view, String title);
}
