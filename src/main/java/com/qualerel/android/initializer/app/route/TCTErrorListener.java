package com.qualerel.android.initializer.app.route;

import android.os.Bundle;

import com.qualerel.urlroute.RouteErrorListener;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.LogCat;

/**
 * 路由失败时记录日志
 */
public class TCTErrorListener implements RouteErrorListener {
    private static final String TAG = "URLBridge";

    @Override
    public void illegalInvoker(Invoker invoker) {
        LogCat.error(TAG, "illegal invoker");
    }

    @Override
    public void illegalScheme(Invoker invoker, Bundle extras, URI uri) {
        LogCat.error(TAG, "illegal scheme: " + uri.build());
    }

    @Override
    public void targetNotFound(Invoker invoker, URI uri) {
        LogCat.error(TAG, "target not found: " + uri.build());
    }

    @Override
    public void targetInterrupt(Invoker invoker, BridgeData bridgeData) {
        LogCat.error(TAG, "target interrupted: " + bridgeData.getTarget());
    }

    @Override
    public void targetIllegalAccess(Invoker invoker, BridgeData bridgeData) {
        LogCat.error(TAG, "target not accessible: " + bridgeData.getTarget());
    }

    @Override
    public void permissionDenied(Invoker invoker, BridgeData bridgeData) {
        LogCat.error(TAG, "permission denied: " + bridgeData.getTarget());
    }

    @Override
    public void unknownException(Invoker invoker, BridgeData bridgeData, Throwable t) {
        LogCat.errorWithThrowable(TAG, "route failed: " + bridgeData.getTarget(), t);
    }
}
