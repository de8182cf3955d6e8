/*
 * Wraps an INetworkCallback in a JDK dynamic proxy whose handler is NetworkCallbackProxyHandler,
 * and checks that a call through the proxy reaches the wrapped callback.
 */
package com.velralio.framework.net.debug;

import static org.junit.Assert.assertEquals;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;

import java.lang.reflect.Proxy;

import org.junit.Test;

/** The recording proxy of a network callback. */
public class NetworkCallbackProxyHandlerTest {

    @Test
    public void callReachesTheWrappedCallback() {
        // A one-element array lets the anonymous callback count calls, since it cannot change a
        // local int.
        final int[] doing = new int[1];
        INetworkCallback callback = new INetworkCallback() {
            public void onReady(IRequest request) { }
            public void onDoing(IRequest request) { doing[0]++; }
            public void onPost(IRequest request, byte[] datas) { }
            public void onCancel(IRequest request) { }
            public void onError(IRequest request, NetFrameworkError error) { }
        };
        INetworkCallback proxy = (INetworkCallback) Proxy.newProxyInstance(INetworkCallback.class.getClassLoader(),
                new Class<?>[]{INetworkCallback.class}, new NetworkCallbackProxyHandler(callback));

        // A null request is passed; the count shows that onDoing ran once on the wrapped object.
        proxy.onDoing(null);

        assertEquals(1, doing[0]);
    }
}
