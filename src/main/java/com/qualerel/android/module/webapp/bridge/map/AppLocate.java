/*
 * Handles the APP_LOCATE bridge call by finding the service registered under that name and passing
 * it the call with "app_locate" as the action. When no service is registered, the call ends with
 * no answer to H5.
 */
package com.qualerel.android.module.webapp.bridge.map;

import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.BridgeService;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 定位
 */
public class AppLocate extends BaseBridgeFun {

    public static final String SERVICE_NAME = "APP_LOCATE";

    @Override
    public void call(final H5CallContentWrapper wrapper, final BridgeCallBack callBack) {
        BridgeService service = env.getService(SERVICE_NAME);
        if (service != null) {
            service.callService(env, callBack, wrapper, "app_locate");
        }
    }

}
