/*
 * Adapts the platform WebViewClient to the wrapper's WebViewClient. It forwards each overridden
 * event with the wrapper WebView in place of the platform one and returns the client's answers to
 * the web core. Platform callbacks not overridden here keep their platform defaults and never
 * reach the client.
 */
package com.qualerel.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Platform client handed to the inner WebView: passes each event on to the wrapper's client with
 * the wrapper WebView.
 */
class WebClientProxy extends android.webkit.WebViewClient {

    private final WebViewClient client;
    private final WebView webView;

    WebClientProxy(WebViewClient client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        // Only the string-URL overload is overridden; the platform's request-based variant keeps
        // its default, which calls this one.
        return client.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        client.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        client.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        client.onReceivedError(webView, errorCode, description, failingUrl);
    }

    /**
     * The platform passes main-frame errors on to the older form above as well.
     */
    @Override
    public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
        client.onReceivedError(webView, request, error);
        // Order matters here: the client sees the new form first, and then super may call the
        // override above. The client can therefore receive a second, legacy-form callback for the
        // same error.
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
        // super is not called, so the platform's default cancel does not run here; how the handler
        // is resolved rests with the client.
        client.onReceivedSslError(webView, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
        // A null from the client lets the web core load the request itself.
        return client.shouldInterceptRequest(webView, url);
    }
}
