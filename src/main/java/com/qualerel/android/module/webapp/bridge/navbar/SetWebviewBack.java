/*
 * Moves the web view back one page, or closes the hosting Activity when there is no history. The
 * INavBar handler is required: without it neither happens, not even the finish.
 */
package com.qualerel.android.module.webapp.bridge.navbar;

import android.app.Activity;

import com.qualerel.android.module.webapp.utils.handler.INavBar;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 网页回退
 */
public class SetWebviewBack extends BaseBridgeFun {
    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        INavBar navBarHandler = (INavBar) env.getAttributes().get("INavBar");
        if (navBarHandler == null) {
            return;
        }
        if (env.webView.canGoBack()) {
            // The nav bar tools are reset before goBack, the same order SetWebviewForward uses.
            navBarHandler.getWebappNavBarTools().resetNavBar();
            // The else branch casts env.context to Activity, so that path requires the web view to
            // be hosted in one.
            env.webView.goBack();
        } else {
            ((Activity) env.context).finish();
        }
    }
}
