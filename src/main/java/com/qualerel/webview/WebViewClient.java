/*
 * Supplies callbacks with default behaviour that a subclass overrides as needed. Error and page
 * callbacks do nothing, URL overriding returns false and request interception returns null. An SSL
 * error is cancelled, so a page with a certificate error does not load unless onReceivedSslError
 * is overridden.
 */
package com.qualerel.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class WebViewClient {
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }
    public void onPageFinished(WebView webView, String url) {
    }
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

}
