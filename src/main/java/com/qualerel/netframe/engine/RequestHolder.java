/*
 * Runs one request, either synchronously through execute or asynchronously by wrapping itself in
 * an AsyncRequestHolder that the task queue schedules. Both paths share performRequest: record the
 * build time, run the strategy's request interceptor, try the cache, fall back to the network,
 * then run the response interceptor. A cached response that the interceptor rejects gets one fresh
 * network fetch. Each finishing path calls endFlow and then deregisters from the queue, and only
 * non-cached responses that passed processing are written back to the cache. Cancellation is a
 * flag that only the async path checks.
 */
package com.qualerel.netframe.engine;

import com.qualerel.net.HttpTask;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.ErrorCode;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.exception.NetworkException;
import com.qualerel.netframe.serv.Strategy;
import com.qualerel.netframe.track.FlowHandler;
import com.qualerel.netframe.track.RequestFlow;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 请求持有者
 * <p>每个该类实例对应一个Task
 */
public class RequestHolder {

    private final NetEngine engine;
    private final RealRequest request;
    private final FlowHandler flowHandler;
    private final HttpCache cache;
    /**
     * Per-request record of timing and outcome, handed to the flow handler at start and end.
     */
    private final RequestFlow flow;
    /**
     * Extracted once at construction; TaskQueue groups running async calls by this value for its
     * per-host limit.
     */
    private String host;
    /**
     * Set through cancel, including from TaskQueue.cancel on another thread, and read by
     * executeAsync.
     */
    private boolean canceled; // 是否取消
    private Strategy strategy;

    /**
     * request must be non-null because its URL is read immediately. firstNonNull lets the private
     * helpers use flowHandler, cache and strategy without null checks.
     */
    RequestHolder(NetEngine engine, RealRequest request, FlowHandler flowHandler, HttpCache cache,
                  Strategy strategy) {
        this.engine = engine;
        this.request = request;
        this.flow = new RequestFlow(request);
        this.flowHandler = firstNonNull(flowHandler, FlowHandler.DEFAULT);
        this.cache = firstNonNull(cache, HttpCache.DEFAULT);
        this.strategy = firstNonNull(strategy, Strategy.DEFAULT);
        this.host = extractHost(request.url());
    }

    /**
     * 同步执行
     */
    public RealResponse execute() throws HttpException {
        try {
            // Registering first lets TaskQueue.cancel(key) reach this holder while it runs. The
            // finally block guarantees removal, so removeInFlight always finds it.
            getTaskQueue().addInFlight(this);
            RealResponse response = performRequest();
            // 缓存结果
            if (!response.getCacheFlag()) {
                writeCache(response);
            }
            return response;
        } finally {
            endFlow();
            getTaskQueue().removeInFlight(this);
        }
    }

    private RealResponse performRequest() throws HttpException {
        ////////// 请求线程 START //////////
        // ready flow
        prepareFlow();
        // request interceptors
        applyRequestInterceptor();

        // 缓存读取
        RealResponse response = readCache();
        if (response == null) {
            // 请求网络
            response = fetchFromNetwork();
        }

        // response interceptors
        boolean isFromCache = response.getCacheFlag();
        try {
            processResponse(response);
        } catch (HttpException e) {
            // 若是Cache的结果出现异常, 则重新请求网络
            if (isFromCache) {
                // 重新请求网络
                response = fetchFromNetwork();
                // response interceptors
                processResponse(response);
            } else {
                throw e;
            }
        }
        ////////// 请求线程 END //////////
        return response;
    }

    /**
     * 异步执行
     *
     * @param callback 回调类
     */
    public void enqueue(Callback callback) {
        // The queue either starts the wrapper immediately or holds it in its ready list, depending
        // on its global and per-host limits.
        getTaskQueue().enqueue(new AsyncRequestHolder(callback));
    }


    /**
     * 取消请求
     */
    public boolean cancel() {
        // Only sets the flag and does not interrupt a network call in progress; always returns
        // true.
        canceled = true;
        return true;
    }

    /**
     * 请求是否取消
     */
    public boolean isCanceled() {
        return canceled;
    }

    public String getKey() {
        return request.key();
    }

    public String getHost() {
        // Normalizes to an empty string, so every hostless request falls into one shared per-host
        // bucket in TaskQueue.
        return host == null ? "" : host;
    }

    /**
     * Runnable given to TaskQueue. It delegates key, host and cancel to the outer holder, so
     * cancelling through either object affects the same flag.
     */
    public class AsyncRequestHolder implements Runnable {

        private final Callback callback;
        private final String url;

        AsyncRequestHolder(Callback callback) {
            this.callback = callback;
            // Captured only to label the worker thread in run.
            this.url = request.url();
        }

        public String getKey() {
            return RequestHolder.this.getKey();
        }

        public void cancel() {
            RequestHolder.this.cancel();
        }

        public boolean isCanceled() {
            return RequestHolder.this.isCanceled();
        }

        public String getHost() {
            return RequestHolder.this.getHost();
        }

        /**
         * Reports a cancellation as an ERROR_CANCELED failure. Calling finished releases this
         * call's running slot and lets the queue promote waiting calls.
         */
        private void failWithMessage(String message) {
            HttpException exception = new HttpException(ErrorCode.ERROR_CANCELED, message);
            callback.onFailure(request, exception);
            flow.onFailure(exception);
            endFlow();
            getTaskQueue().finished(this);
        }

        private void failWithException(HttpException e) {
            callback.onFailure(request, e);
            flow.onException(e);
            endFlow();
            getTaskQueue().finished(this);
        }

        /**
         * If callback.onResponse throws, the cache write, endFlow and finished are skipped here.
         * executeAsync then runs them once through failWithException, so the callback receives
         * onFailure after onResponse.
         */
        private void deliverResponse(RealResponse response) throws HttpException {
            callback.onResponse(response);

            // 缓存结果
            if (!response.getCacheFlag()) {
                writeCache(response);
            }
            endFlow();
            getTaskQueue().finished(this);
        }

        /**
         * Checks the flag twice: before, to skip all work, and after, to discard even a successful
         * result. For example, cancelling during the network call still yields a response, but the
         * callback gets "Canceled after!" and nothing is cached.
         */
        void executeAsync() {
            if (isCanceled()) {
                failWithMessage("Canceled before!");
                return;
            }
            boolean success = false;
            RealResponse response = null;
            HttpException e = null;
            try {
                response = performRequest();
                success = true;
            } catch (HttpException exception) {
                e = exception;
            }
            if (isCanceled()) {
                failWithMessage("Canceled after!");
                return;
            }
            if (success) {
                try {
                    deliverResponse(response);
                } catch (HttpException e2) {
                    failWithException(e2);
                }
                return;
            }
            failWithException(e);
        }

        @Override
        public void run() {
            String oldName = Thread.currentThread().getName();
            // Pool threads are reused, so the URL suffix is removed in finally to avoid names
            // piling up across tasks.
            Thread.currentThread().setName(oldName + ' ' + url);
            try {
                executeAsync();
            } finally {
                Thread.currentThread().setName(oldName);
            }
        }
    }

    ////////// private action //////////
    private void prepareFlow() {
        flow.recordBuildTime();
    }

    private void beginFlow() {
        flowHandler.onFlowStart(flow);
    }

    private void endFlow() {
        flowHandler.onFlowEnd(flow);
    }

    private void applyRequestInterceptor() throws HttpException {
        strategy.interceptRequest(request);
    }

    private void processResponse(RealResponse response) throws HttpException {
        // The interceptor can reject a response by throwing; the flow records the response only if
        // it was accepted.
        strategy.interceptResponse(response);
        flow.onResponse(response);
    }

    private void writeCache(RealResponse response) {
        if (request.isUseCache()) {
            cache.write(request, response);
        }
    }

    private RealResponse readCache() {
        if (!request.isUseCache()) {
            return null;
        }
        RealResponse cacheResponse = cache.read(request);
        if (cacheResponse != null) {
            // Marking a hit here lets later steps skip re-caching it and enables the network retry
            // in performRequest.
            cacheResponse.setCacheFlag();
        }
        return cacheResponse;
    }

    private RealResponse fetchFromNetwork() throws HttpException {
        // 出错检查
        checkNetwork();
        // 流程开始
        beginFlow();
        // -1 marks "not yet measured", letting the finally block tell a normal return from an
        // exception.
        long beforeTime = -1;
        long rtt = -1;
        try {
            beforeTime = System.currentTimeMillis();
            RealResponse response = getHttpTask().executed(request);
            rtt = System.currentTimeMillis() - beforeTime;
            return response;
        } finally {
            // 出错时按已耗费时间计算
            if (rtt == -1) {
                // On failure the elapsed time is still recorded. For example, a start at 1000 ms
                // and an exception at 1250 ms store 250 under validTime-rtt.
                rtt = System.currentTimeMillis() - beforeTime;
            }
            // 记录网络请求总时间
            flow.putValue("validTime-rtt", rtt);
        }
    }

    ////////// getter //////////
    private HttpTask getHttpTask() {
        return engine.getHttpTask();
    }

    private TaskQueue getTaskQueue() {
        return engine.getTaskQueue();
    }

    ////////// 辅助功能 //////////

    /**
     * 请求前网络检查
     */
    private void checkNetwork() throws NetworkException {
        // Availability comes from the global ChainContext checker, consulted on every network
        // fetch.
        if (!ChainContext.getNetworkChecker().isNetworkAvailable()) {
            throw new NetworkException(NetworkException.ERROR_CODE_NO_NETWORK, "Check your network !");
        }
    }

    private String extractHost(String requestURL) {
        String host = "";
        try {
            // A malformed URL leaves host as an empty string instead of throwing.
            URL url = new URL(requestURL);
            host = url.getHost();
        } catch (MalformedURLException e) {
            // ignore
        }
        return host;
    }

    private static <T> T firstNonNull(T first, T second) {
        return first != null ? first : second;
    }
}
