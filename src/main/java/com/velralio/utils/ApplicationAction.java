/*
 * Route action that initializes the application: actEvent ignores the bridge data and runs
 * GlobalsInit's initApp with the given context.
 */
package com.velralio.utils;

import android.content.Context;

import com.android.te.proxy.impl.GlobalsInit;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * @Description: 应用初始化
 */
public class ApplicationAction extends ContextAction {

    @Override
    public void actEvent(Context context, BridgeData bridgeData) {
        new GlobalsInit(context).initApp();
    }
}
