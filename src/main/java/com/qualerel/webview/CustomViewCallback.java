package com.qualerel.webview;

/**
 * Told by the page host when a custom (fullscreen) view it was shown has been hidden.
 */
public interface CustomViewCallback {
    /**
     * Call after the host has removed the view it was given.
     */
    void onCustomViewHidden();
}
