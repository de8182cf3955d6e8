/*
 * Holds the shared task queue and HTTP executor together with an optional flow handler, strategy
 * and cache, and turns each request into a RequestHolder bound to them. The setters only affect
 * holders created afterwards, because newRequestHolder passes the current values at construction
 * time. Cancelling by key or cancelling everything is handed to the task queue.
 */
package com.qualerel.netframe.engine;

import com.qualerel.net.HttpTask;
import com.qualerel.net.RealRequest;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.serv.Strategy;
import com.qualerel.netframe.track.FlowHandler;

/**
 * 网络请求封装主类
 */
public class NetEngine {

    private final TaskQueue taskQueue;
    private final HttpTask httpTask;

    private FlowHandler flowHandler;
    private Strategy strategy;
    private HttpCache cache;

    public NetEngine(TaskQueue taskQueue, HttpTask httpTask) {
        this.taskQueue = taskQueue;
        this.httpTask = httpTask;
    }

    public void setFlowHandler(FlowHandler flowHandler) {
        this.flowHandler = flowHandler;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public void setCache(HttpCache cache) {
        this.cache = cache;
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public HttpTask getHttpTask() {
        return httpTask;
    }

    public void cancel(String key) {
        getTaskQueue().cancel(key);
    }

    public void cancelAll() {
        getTaskQueue().cancelAll();
    }

    /**
     * Null flow handler, cache or strategy are accepted here; the holder's constructor swaps in
     * the DEFAULT instances.
     */
    public RequestHolder newRequestHolder(RealRequest request) {
        return new RequestHolder(this, request, flowHandler, cache, strategy);
    }
}
