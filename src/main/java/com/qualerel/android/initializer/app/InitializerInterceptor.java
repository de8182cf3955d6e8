package com.qualerel.android.initializer.app;

import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class InitializerInterceptor extends Interceptor {
    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        // Returns -1 once initialization after privacy has finished and 0 before that; those are
        // the only two values.
        return AppInitializer.initialized ? -1 : 0;
    }
}
