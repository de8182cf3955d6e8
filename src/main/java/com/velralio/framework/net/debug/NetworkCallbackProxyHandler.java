/*
 * Dynamic-proxy handler that wraps an INetworkCallback to log each request. It picks the callback
 * by method name and builds a debug entry for onPost, onCancel and onError from the arguments. It
 * then forwards every call, including ones it does not inspect, to the wrapped callback with the
 * same arguments.
 */
package com.velralio.framework.net.debug;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.netmid.NetConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class NetworkCallbackProxyHandler implements InvocationHandler {

    /**
     * The wrapped callback every call is forwarded to.
     */
    private INetworkCallback callback;
    private long startTime;

    public NetworkCallbackProxyHandler(INetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        DebugReqInfo debugReqInfo = null;
        if ("onReady".equals(method.getName())) {
            // This handler keeps the start time, so each proxied callback needs its own handler
            // for its duration to be right.
            startTime = System.currentTimeMillis();
        } else if ("onDoing".equals(method.getName())) {

        } else if ("onPost".equals(method.getName())) {
            // The request is expected first, then the response bytes or the error; any other
            // argument types fail with ClassCastException.
            IRequest request = (IRequest)args[0];
            byte[] response = (byte[])args[1];
            debugReqInfo = DebugReqManager.buildSuccessInfo(request.getReqOption(), response);
        } else if ("onCancel".equals(method.getName())) {
            IRequest request = (IRequest)args[0];
            debugReqInfo = DebugReqManager.buildInfo(request.getReqOption(), "canceled");
        } else if ("onError".equals(method.getName())) {
            IRequest request = (IRequest)args[0];
            NetFrameworkError error = (NetFrameworkError)args[1];
            debugReqInfo = DebugReqManager.buildErrorInfo(request.getReqOption(), error);
        }

        if (debugReqInfo!=null) {
            debugReqInfo.setTimeStamp(startTime);
            debugReqInfo.setTakeTime(System.currentTimeMillis()-startTime);
            DebugReqManager.getInstance(NetConfig.getContext()).saveRequestInfo(debugReqInfo);
        }
        // The entry is queued before forwarding, so it is stored even if the wrapped callback
        // throws; reflection wraps such a throw in InvocationTargetException.
        return method.invoke(callback, args);
    }
}
