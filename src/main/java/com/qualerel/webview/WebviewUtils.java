/*
 * Holds only a private log tag built from the class name.
 */
package com.qualerel.webview;

public class WebviewUtils {
    private static final String TAG = WebviewUtils.class.getName();

}
