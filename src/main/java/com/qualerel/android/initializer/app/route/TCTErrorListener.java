/*
 * Handles URLBridge routing failures. Six callbacks only log an error under the URLBridge tag with
 * the URI or target. illegalScheme instead hands http and https URLs to a web container and logs
 * only the other schemes.
 */
package com.qualerel.android.initializer.app.route;

import android.os.Bundle;
import android.os.Message;

import com.qualerel.android.module.webapp.utils.handler.IWebapp;
import com.qualerel.urlroute.RouteErrorListener;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.LogCat;

/**
 * 路由失败时记录日志；没有路由接收的 http(s) 网页地址由发起路由的 web 容器加载，否则打开 web 容器
 */
public class TCTErrorListener implements RouteErrorListener {
    private static final String TAG = "URLBridge";

    @Override
    public void illegalInvoker(Invoker invoker) {
        LogCat.error(TAG, "illegal invoker");
    }

    @Override
    public void illegalScheme(Invoker invoker, Bundle extras, URI uri) {
        String url = uri.build();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // The web container is looked for first as the invoker's Context, then as the
            // invoker's first argument.
            Object webapp = invoker.getContext() instanceof IWebapp ? invoker.getContext() : invoker.getArg(0);
            if (webapp instanceof IWebapp) {
                // 消息 24：web 容器加载 msg.obj 中的地址
                Message.obtain(((IWebapp) webapp).getWebappMsgHandler(), 24, url).sendToTarget();
            } else {
                // Without a web container, the URL is written into the caller's extras Bundle,
                // marked fromTools, and the web main route opens it with those extras.
                extras.putString("url", url);
                extras.putBoolean("fromTools", true);
                URLBridge.createInnerRouter("web", "main").withExtras(extras).openInvoker(invoker);
            }
            // Returning here keeps handled web URLs out of the illegal-scheme log.
            return;
        }
        LogCat.error(TAG, "illegal scheme: " + url);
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
