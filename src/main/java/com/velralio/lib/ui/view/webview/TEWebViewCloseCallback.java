/*
 * Callback interface with one method that delivers a single string value.
 */
package com.velralio.lib.ui.view.webview;

public interface TEWebViewCloseCallback {

    void onJsClose(String value);

}
