/*
 * Runs requests through a NetEngine, leaving the cache, strategy, result callback and request
 * builder to subclasses. The constructor installs the flow handler, strategy and cache on the
 * engine once. Each send then installs a fresh builder on the requester before building the
 * request. The blocking send wraps the raw result in a WrapperJsonResponse; the queued send gives
 * a subclass callback the main-thread handler and returns the request id that cancelRequest takes.
 */
package com.qualerel.netframe.wrapper;

import android.os.Handler;
import android.os.Looper;

import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.netframe.engine.RealBuilder;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.serv.Strategy;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;

/**
 * 基本的任务封装器
 *
 */
public abstract class BaseWrapper implements TaskWrapper {

    private final NetEngine engine;
    private final Handler mainHandler;

    public BaseWrapper(NetEngine mEngine, FlowHandler mAnalyticHandler) {
        this.engine = mEngine;
        this.engine.setFlowHandler(mAnalyticHandler);
        // createStrategy and createCache run inside this constructor, before any subclass
        // constructor body, so their overrides must not read subclass fields.
        this.engine.setStrategy(createStrategy());
        this.engine.setCache(createCache());
        // Bound to the main looper so that queued callbacks can post listener calls onto the UI
        // thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public JsonResponse sendRequest(Requester requester) throws HttpException {
        // A new builder for each call, set before buildRequest, which needs it.
        requester.setBuilder(createBuilder());
        RealResponse response = engine.newRequestHolder(requester.buildRequest()).execute();
        return new WrapperJsonResponse(response, requester.getResponseClass());
    }

    @Override
    public String sendRequest(Requester requester, IRequestListener listener) {
        requester.setBuilder(createBuilder());
        engine.newRequestHolder(requester.buildRequest())
                .enqueue(createCallback(requester, listener, mainHandler));
        return requester.getRequestId();
    }

    @Override
    public void cancelRequest(String requestId) {
        engine.cancel(requestId);
    }

    @Override
    public void destroyRequests() {
        engine.cancelAll();
    }

    protected abstract HttpCache createCache();

    protected abstract Strategy createStrategy();

    protected abstract Callback createCallback(Requester requester, IRequestListener listener, Handler mainHandler);

    protected abstract RealBuilder createBuilder();
}
