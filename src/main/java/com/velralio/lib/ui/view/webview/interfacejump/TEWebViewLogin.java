/*
 * Declares one hook that takes a TEJsCallback and starts a login.
 */
package com.velralio.lib.ui.view.webview.interfacejump;

import com.velralio.lib.ui.view.webview.TEJsCallback;

public interface TEWebViewLogin {
    void gotoLogin(TEJsCallback callback);
}
