/*
 * Sets the hasCenterType flag on the INavBar handler's nav bar tools from H5's canShowCloseIcon
 * value. Only the flag changes here: nothing redraws the bar and no answer is sent to H5. A
 * missing handler or call object leaves the flag untouched.
 */
package com.qualerel.android.module.webapp.bridge.navbar;

import android.text.TextUtils;

import com.qualerel.android.module.webapp.entity.navbar.params.ShowNavbarCloseParamsObject;
import com.qualerel.android.module.webapp.utils.handler.INavBar;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;

/**
 * 控制关闭按钮的显示与隐藏
 */
public class ShowNavBarCloseIcon extends BaseBridgeFun {
    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        INavBar navBarHandler = (INavBar) env.getAttributes().get("INavBar");
        if (navBarHandler == null) {
            return;
        }
        H5CallTObject<ShowNavbarCloseParamsObject> callObject = wrapper.getH5CallContentObject(ShowNavbarCloseParamsObject.class);
        // callObject is checked for null, like the param below.
        if (callObject == null) {
            return;
        }
        // A null param also leaves the flag unchanged.
        ShowNavbarCloseParamsObject paramObject = callObject.param;
        if (paramObject != null) {
            // An empty or missing value leaves hasCenterType as it was. Only "1" shows the icon;
            // any other text hides it.
            if (!TextUtils.isEmpty(paramObject.canShowCloseIcon)) {
                // For example, "1" sets true, while "0" or "true" sets false.
                if ("1".equals(paramObject.canShowCloseIcon)) {
                    navBarHandler.getWebappNavBarTools().hasCenterType = true;
                } else {
                    navBarHandler.getWebappNavBarTools().hasCenterType = false;
                }
            }
        }
    }

}
