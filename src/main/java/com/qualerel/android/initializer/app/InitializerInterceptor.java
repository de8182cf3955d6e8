package com.qualerel.android.initializer.app;

import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class InitializerInterceptor extends Interceptor {
    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        // Returns INTERRUPT once initialization after privacy has finished and PASS before that;
        // those are the only two values.
        return AppInitializer.initialized ? STATUS_INTERCEPTOR_INTERRUPT : STATUS_INTERCEPTOR_PASS;
    }
}
