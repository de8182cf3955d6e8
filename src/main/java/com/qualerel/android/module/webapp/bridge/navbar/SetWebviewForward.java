/*
 * Resets the nav bar tools, then moves the web view forward one page. With no INavBar handler in
 * env attributes, neither step happens. goForward is called without a history check.
 */
package com.qualerel.android.module.webapp.bridge.navbar;

import com.qualerel.android.module.webapp.utils.handler.INavBar;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 网页前进
 */
public class SetWebviewForward extends BaseBridgeFun {
    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        INavBar navBarHandler = (INavBar) env.getAttributes().get("INavBar");
        if (navBarHandler == null) {
            return;
        }
        navBarHandler.getWebappNavBarTools().resetNavBar();
        env.webView.goForward();
    }
}
