/*
 * Implements the web view client callback interface with empty bodies and fixed results, so a
 * subclass needs to override only the callbacks it cares about. shouldOverrideUrlLoading always
 * returns false and shouldInterceptRequest always returns null; every other callback does nothing.
 */
package com.qualerel.android.module.webapp.utils;

import android.graphics.Bitmap;

import com.qualerel.webviewhelper.WebViewClientCallback;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import com.qualerel.webview.WebView;

public class WebViewClientListener implements WebViewClientCallback {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False for every URL; this class never claims a navigation itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Null for every URL; no replacement response is ever supplied here.
        return null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

    }

    @Override
    public void jsCallback(WebView webView,String params) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

    }
}
