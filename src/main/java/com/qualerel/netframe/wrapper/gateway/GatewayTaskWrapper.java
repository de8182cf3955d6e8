/*
 * Fills in BaseWrapper with the gateway pieces: GatewayHttpCache, the SecureStrategyV4 strategy, a
 * GatewayResponseCallback for queued results, and a GatewayJsonBuilder for each request, built
 * from the stored WrapperConfig.
 */
package com.qualerel.netframe.wrapper.gateway;

import android.os.Handler;

import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.chain.gateway.WrapperConfig;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.engine.RealBuilder;
import com.qualerel.netframe.serv.Strategy;
import com.qualerel.netframe.serv.strategy.SecureStrategyV4;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.wrapper.BaseWrapper;

/**
 * 网关标准化接口TaskWrapper
 *
 */
public class GatewayTaskWrapper extends BaseWrapper {

    private final WrapperConfig config;

    public GatewayTaskWrapper(NetEngine mEngine, FlowHandler mAnalyticHandler, WrapperConfig mConfig) {
        super(mEngine, mAnalyticHandler);
        // config is set after super returns; only createBuilder reads it, and that runs per
        // request, not in the constructor.
        this.config = mConfig;
    }

    @Override
    protected HttpCache createCache() {
        return new GatewayHttpCache();
    }

    @Override
    protected Strategy createStrategy() {
        return new SecureStrategyV4();
    }

    @Override
    protected Callback createCallback(Requester requester, IRequestListener listener, Handler mainHandler) {
        // One callback per queued request, bound to that request's requester and listener.
        return new GatewayResponseCallback(requester, listener, mainHandler);
    }

    @Override
    protected RealBuilder createBuilder() {
        return new GatewayJsonBuilder(config);
    }
}
