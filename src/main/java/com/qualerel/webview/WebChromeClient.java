package com.qualerel.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

/**
 * Base chrome client of the web view wrapper; callbacks carry the wrapper WebView. Defaults do
 * what the platform does when no client handles the event.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    /**
     * Forwards to the two-argument form, so overriding that one covers both; the orientation is
     * dropped unless this is overridden.
     */
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }

    public void onHideCustomView() {
    }

    /**
     * null lets the web core show its own progress view while a video loads.
     */
    public View getVideoLoadingProgressView() {
        return null;
    }

    /**
     * Legacy file input (before Android 5.0). By default nothing is chosen.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // Answering with null tells the web core nothing was chosen instead of leaving the input
        // waiting.
        uploadFile.onReceiveValue(null);
    }

    /**
     * false means this client does not handle the file input and the page gets no files.
     */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParamsWrapper fileChooserParams) {
        return false;
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }
}
