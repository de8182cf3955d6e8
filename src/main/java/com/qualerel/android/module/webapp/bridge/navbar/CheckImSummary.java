/*
 * Passes the IM summary check to the web app IM controller of the INavBar handler, found in env
 * attributes under "INavBar". With no handler the call is dropped, and the callback is never used.
 */
package com.qualerel.android.module.webapp.bridge.navbar;

import com.qualerel.android.module.webapp.utils.handler.INavBar;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

public class CheckImSummary extends BaseBridgeFun {
    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        INavBar navBarHandler = (INavBar) env.getAttributes().get("INavBar");
        if (navBarHandler == null) {
            return;
        }
        navBarHandler.getWebappImController().handleCheckImSummary(wrapper);
    }
}
