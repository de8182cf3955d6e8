/*
 * Shows or hides the native navigation bar as H5 requests, using the INavBar handler from env
 * attributes. Nothing changes when the handler, the call object or its params are missing, and no
 * answer is sent to H5.
 */
package com.qualerel.android.module.webapp.bridge.navbar;

import com.qualerel.android.module.webapp.entity.navbar.params.NavBarParamsObject;
import com.qualerel.android.module.webapp.utils.handler.INavBar;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;

/**
 * 设置隐藏/显示导航条
 */
public class SetNavBarHidden extends BaseBridgeFun {

    @Override
    public void call(final H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        INavBar navBarHandler = (INavBar) env.getAttributes().get("INavBar");
        if (navBarHandler == null) {
            return;
        }
        /*
         * 设置隐藏/显示导航条
		 */
        final H5CallTObject<NavBarParamsObject> callObject = wrapper.getH5CallContentObject(NavBarParamsObject.class);
        if (callObject != null && callObject.param != null) {
            // A true isNavbarHidden hides the bar; a false value shows it.
            if (callObject.param.isNavbarHidden) {
                navBarHandler.setNavBarVisible(false);
            } else {
                navBarHandler.setNavBarVisible(true);
            }
        }
    }
}
