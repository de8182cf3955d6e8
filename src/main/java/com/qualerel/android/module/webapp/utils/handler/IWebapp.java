/*
 * Gives access to one web page's message Handler, its WebView and the WebViewLayout that holds it;
 * WebviewJumpHandler.getWebapp returns objects of this type.
 */
package com.qualerel.android.module.webapp.utils.handler;

import android.os.Handler;

import com.qualerel.android.module.webapp.activity.web.WebViewLayout;
import com.qualerel.webview.WebView;

public interface IWebapp {

    public Handler getWebappMsgHandler();

    public WebView getWebView();

    public WebViewLayout getWebViewLayout();
}
