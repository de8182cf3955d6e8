/*
 * Router action that runs AppInitializer.initAfterPrivacy with the application context of the
 * invoker's context.
 */
package com.qualerel.android.initializer.app;

import android.content.Context;

import com.qualerel.urlroute.core.action.IAction;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class PrivacyInitAction implements IAction {

    @Override
    public void actEvent(Invoker invoker, BridgeData bridgeData) {
        final Context context = invoker.getContext();
        AppInitializer.initAfterPrivacy(context.getApplicationContext());
    }
}
