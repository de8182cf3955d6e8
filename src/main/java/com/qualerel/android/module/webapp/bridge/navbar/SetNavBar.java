/*
 * Applies H5 navigation bar settings. The parsed call object is stored as navParams on the INavBar
 * handler's nav bar tools, and then setNavbarFromH5 is called. The field must be set first so the
 * new params are in place when that call runs. With no handler, nothing changes.
 */
package com.qualerel.android.module.webapp.bridge.navbar;

import com.qualerel.android.module.webapp.entity.navbar.params.NavBarParamsObject;
import com.qualerel.android.module.webapp.utils.handler.INavBar;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 设置导航条
 */
public class SetNavBar extends BaseBridgeFun {

    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        INavBar navBarHandler = (INavBar) env.getAttributes().get("INavBar");
        if (navBarHandler == null) {
            return;
        }
        navBarHandler.getWebappNavBarTools().navParams = wrapper.getH5CallContentObject(NavBarParamsObject.class);
        navBarHandler.setNavbarFromH5("");
    }
}
