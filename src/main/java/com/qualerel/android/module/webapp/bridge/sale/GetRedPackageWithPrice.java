/*
 * Passes an H5 call, with env, callback and wrapper unchanged, to the red-package service under
 * the action "get_redpackage_with_price".
 */
package com.qualerel.android.module.webapp.bridge.sale;

import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.BridgeService;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 获取带价格的红包
 */
public class GetRedPackageWithPrice extends BaseRedPackage {

    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
    	BridgeService bridgeService = env.getService(SERVICE_NAME);
        // If no such service is registered, the call returns without answering H5.
        if(bridgeService != null){
            bridgeService.callService(env, callBack, wrapper, "get_redpackage_with_price");
        }
    }
}
