/*
 * Shows or hides the bottom toolbar of the WebViewLayout stored in env attributes under
 * "webviewlayout". The params are parsed before the layout lookup. Nothing is applied when the
 * layout, the call object or its params are missing, and H5 gets no answer.
 */
package com.qualerel.android.module.webapp.bridge.navbar;

import com.qualerel.android.module.webapp.activity.web.WebViewLayout;
import com.qualerel.android.module.webapp.entity.navbar.params.NavBarParamsObject;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;

/**
 * 设置显示/隐藏 Toolbar
 */
public class SetToolbarHidden extends BaseBridgeFun {
    @Override
    public void call(final H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        final H5CallTObject<NavBarParamsObject> callObject = wrapper.getH5CallContentObject(NavBarParamsObject.class);
        WebViewLayout webViewLayout = (WebViewLayout) env.getAttributes().get("webviewlayout");
        if (webViewLayout == null) {
            return;
        }
        if (callObject != null && callObject.param != null) {
            // A true isToolbarHidden calls hideBottomLayout; a false value calls showBottomLayout.
            if (callObject.param.isToolbarHidden) {
                webViewLayout.hideBottomLayout();
            } else {
                webViewLayout.showBottomLayout();
            }
        }
    }
}
