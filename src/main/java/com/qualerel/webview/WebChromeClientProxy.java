/*
 * Adapts the platform chrome client to the wrapper's WebChromeClient. Each overridden callback is
 * forwarded to the wrapper client, with the wrapper WebView in place of the platform one and
 * platform callbacks wrapped in the wrapper's interfaces. Return values flow back to the web core
 * unchanged, so the client's defaults decide what happens when it overrides nothing.
 */
package com.qualerel.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

/**
 * Platform chrome client handed to the inner WebView: passes each event on to the wrapper's
 * client with the wrapper WebView and the wrapper's own callback types.
 */
class WebChromeClientProxy extends android.webkit.WebChromeClient {

    /**
     * The wrapper WebView that is passed to the client in place of the platform view each callback
     * receives.
     */
    private final WebView webView;
    private final WebChromeClient client;

    WebChromeClientProxy(WebView webView, WebChromeClient client) {
        this.webView = webView;
        this.client = client;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        // The platform view argument is dropped; clients only ever see the wrapper.
        client.onProgressChanged(webView, newProgress);
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView view, String title) {
        client.onReceivedTitle(webView, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        client.onShowCustomView(view, wrap(callback));
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        client.onShowCustomView(view, requestedOrientation, wrap(callback));
    }

    @Override
    public void onHideCustomView() {
        client.onHideCustomView();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return client.getVideoLoadingProgressView();
    }

    /**
     * Called by web cores before Android 5.0, which look this method up by name.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // There is no @Override because the platform base class does not declare this method. A
        // rename or a change of parameters would silently stop it being called. The ValueCallback
        // is passed straight through, so the client must answer it.
        client.openFileChooser(uploadFile, acceptType, capture);
    }

    @Override
    public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Each call gets a fresh FileChooserParamsWrapper around the platform params, and the
        // boolean goes back to the web core as it is.
        return client.onShowFileChooser(webView, filePathCallback, new FileChooserParamsWrapper(fileChooserParams));
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
        // The adapter forwards the client's answer with whatever origin the client passes, not
        // necessarily the one that was prompted.
        client.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissionsCallback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                callback.invoke(origin, allow, retain);
            }
        });
    }

    /**
     * Inside this subclass the simple name CustomViewCallback resolves to the inherited platform
     * nested type, so the wrapper interface has to be written with its full name. The adapter
     * calls the platform callback when the client reports the view hidden.
     */
    private static com.qualerel.webview.CustomViewCallback wrap(final CustomViewCallback callback) {
        return new com.qualerel.webview.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                callback.onCustomViewHidden();
            }
        };
    }
}
