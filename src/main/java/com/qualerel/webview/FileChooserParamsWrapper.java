package com.qualerel.webview;

import android.webkit.WebChromeClient;

/**
 * The parameters of a page's file input, independent of the web core that asked.
 */
public class FileChooserParamsWrapper {

    /**
     * May be null; getAcceptTypes then returns an empty array, so callers need no null check.
     */
    private final WebChromeClient.FileChooserParams params;

    public FileChooserParamsWrapper(WebChromeClient.FileChooserParams params) {
        this.params = params;
    }

    /**
     * The input's accept types, e.g. {"image/*"}; empty when the input names none.
     */
    public String[] getAcceptTypes() {
        String[] types = params == null ? null : params.getAcceptTypes();
        return types == null ? new String[0] : types;
    }
}
