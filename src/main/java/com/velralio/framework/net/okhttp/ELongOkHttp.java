/*
 * Runs the app's HTTP requests through one shared OkHttp client and decides when each request may
 * start. dispatchRequest moves work off the main thread. shouldExecute gates it: it holds back
 * everything except queue level 3 until markReady, and when throttling is on it makes low-priority
 * requests wait while others are in flight. executeRequest makes the blocking call and turns the
 * outcome into bytes or a NetFrameworkError, and finishRequest delivers that result, releases the
 * concurrency count and starts waiting requests. Response times of non-low-priority requests feed
 * a rolling average that sets the good/slow flag, and a change of that flag triggers a
 * rate-limited DNS and reachability probe whose result goes to listeners.
 */
package com.velralio.framework.net.okhttp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velralio.base.config.BaseConstants;
import com.velralio.base.http.OriginResponseCallBack;
import com.velralio.base.listener.NetStatusChangeListener;
import com.velralio.base.listener.NetStatusInterface;
import com.velralio.base.utils.DeviceInfoUtil;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.async.Action;
import com.velralio.base.utils.async.Consumer;
import com.velralio.base.utils.async.Producer;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.framework.net.dns.DNSParseManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.okhttp.request.OkRequest;
import com.velralio.framework.net.okhttp.support.ELSSLSocketFactory;
import com.velralio.framework.net.okhttp.support.ELX509TrustManager;
import com.velralio.framework.net.okhttp.utils.OkHttpErrorConverter;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.lib.net.RemoteService;

import java.net.InetAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.GzipSource;
import okio.Okio;

public class ELongOkHttp {
    private final int threadLimit = 100;
    private final int batchSize = 5;
    /**
     * Applied to connect, read and write alike, so a stalled call can block its worker thread for
     * up to 30 seconds per phase.
     */
    private final int timeoutSeconds = 30;
    private OkHttpClient httpClient;
    private volatile static ELongOkHttp instance;
    /**
     * Static and shared by every caller. Only addPendingObject and drainPendingObjects touch it,
     * both under pendingLock.
     */
    private static List<Object> pendingObjects = new ArrayList();
    /**
     * Mirrors pendingObjects.size() so drainPendingObjects can test the threshold without taking
     * the lock first.
     */
    private static volatile int pendingCount = 0;
    private final Object pendingLock = new Object();
    /**
     * Counts non-low-priority requests that have started but not finished. It only moves while
     * NetUtils.isThrottleEnabled() is true.
     */
    private volatile int concurrentCount = 0;
    private final Object counterLock = new Object();
    private final Object waitingLock = new Object();
    private final Object deferredLock = new Object();
    /**
     * Low-priority requests parked by shouldExecute. drainWaiting releases them in first-in order.
     */
    private List<OkRequest> waitingRequests = new ArrayList();
    /**
     * Requests that arrived before markReady. flushDeferred replays them.
     */
    private List<OkRequest> deferredRequests = new ArrayList();
    /**
     * Size of the rolling window of response times, and the value handed to each request as its
     * monitor count.
     */
    private int maxSamples = 5;
    /**
     * Milliseconds. An average at or below it counts as a good network, and measureLatency uses it
     * to grade DNS lookup time.
     */
    private long slowThreshold = 2000;
    private List<Long> responseTimes;
    /**
     * Whole-millisecond average of the last maxSamples durations. It stays 0 until the window
     * first overflows.
     */
    private volatile long averageResponseTime;
    private volatile boolean networkGood = true;
    private volatile NetStatusInterface.NetStatus netStatus = NetStatusInterface.NetStatus.GOOD;
    /**
     * Value of networkGood at the last probe that actually ran. setNetworkGood compares against it
     * to decide whether to probe again.
     */
    private boolean lastNetworkGood = true;
    private long lastCheckTime;
    private int checkIntervalSeconds = 10;
    private List<NetStatusChangeListener> netStatusListeners;
    private static volatile boolean ready = false;
    /**
     * Shared across all instances and created lazily by getTimer. Each custom-timeout task is
     * scheduled on it.
     */
    private static Timer timer;

    private ELongOkHttp() {
        final Proxy proxy = Proxy.NO_PROXY;
        // A null proxy lets OkHttp fall back to the system ProxySelector, while Proxy.NO_PROXY
        // forces direct connections. BaseConstants.enabled chooses between the two.
        Proxy finalProxy = BaseConstants.enabled ? null : proxy;
        httpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .sslSocketFactory(ELSSLSocketFactory.create(), new ELX509TrustManager())
                .proxy(finalProxy)
                .build();
    }

    /**
     * Double-checked lazy singleton. The volatile instance field keeps a half-built object from
     * being seen by other threads, and the lock is the OkHttpClient class object.
     */
    public static ELongOkHttp getInstance() {
        if (instance == null) {
            synchronized (OkHttpClient.class) {
                if (instance == null) {
                    instance = new ELongOkHttp();
                }
            }
        }
        return instance;
    }

    public void addPendingObject(Object objects) {
        synchronized (pendingLock) {
            // The count is refreshed under the same lock as the add, so it always matches the list
            // size once the lock is released.
            pendingObjects.add(objects);
            pendingCount = pendingObjects.size();
        }
    }

    /**
     * Returns the buffered objects as a fastjson JSONArray and empties the buffer, but only once
     * more than 30 have piled up. For example, with 31 objects all 31 are returned and the count
     * resets to 0, while with 30 the result is null. Conversion errors are printed and also yield
     * null.
     */
    public JSONArray drainPendingObjects() {
        JSONArray objects;
        try {
            if (pendingCount > 30) {
                synchronized (pendingLock) {
                    // Checked again under the lock because another thread may have drained the
                    // buffer between the unlocked test and acquiring pendingLock.
                    if (pendingCount > 30) {
                        objects = (JSONArray) JSON.toJSON(pendingObjects);
                        pendingObjects.clear();
                        pendingCount = 0;
                        return objects;
                    } else {
                        return null;
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public void markReady() {
        // The flag is set before the flush, so requests dispatched from now on skip deferral and
        // run at once instead of joining the list being replayed.
        ready = true;
        ThreadUtil.execute(new Action() {
            @Override
            public void doAction() {
                flushDeferred();
            }
        });
    }

    /**
     * Replays every deferred request through dispatchRequest while holding deferredLock, then
     * empties the list. Null entries are skipped.
     */
    private void flushDeferred() {
        synchronized (deferredLock) {
            for (OkRequest r : deferredRequests) {
                if (r != null) {
                    dispatchRequest(r);
                }
            }
            deferredRequests.clear();
        }
    }

    private void deferRequest(OkRequest request) {
        synchronized (deferredLock) {
            deferredRequests.add(request);
        }
    }

    /**
     * Off the main thread the request runs inline, so the caller blocks until the network call and
     * result delivery finish. On the main thread it is handed to ThreadUtil.execute instead.
     */
    public void dispatchRequest(final OkRequest request) {
        if (ThreadUtil.isMainThread()) {
            ThreadUtil.execute(new Action() {
                public void doAction() {
                    if (shouldExecute(request)) {
                        performRequest(request);
                    }
                }
            });
        } else if (shouldExecute(request)) {
            performRequest(request);
        }

    }

    /**
     * Returns true only when the caller should go on to performRequest. In that case it has
     * already started the call and posted onReady and onDoing through ThreadUtil.postResult.
     * Returns false when the request or its option is null, when the request was deferred, or when
     * it was parked as low priority.
     */
    private boolean shouldExecute(final OkRequest request) {
        if (request != null && request.getReqOption() != null) {
            // Queue level 3 is the only level allowed through before markReady has been called.
            if (ready || request.getReqOption().getQueneLev() == 3) {
                if (!NetUtils.isThrottleEnabled()) {
                    request.startCall();
                    ThreadUtil.postResult(new Consumer() {
                        @Override
                        public void onResult(Object obj) {
                            request.getIResponseCallback().onReady(request);
                            request.getIResponseCallback().onDoing(request);
                        }
                    });
                    return true;
                } else {
                    // low-priority requests wait while other requests are in flight
                    if (NetConfig.isLowPriority(request)) {
                        // A low-priority request runs only when the counter is 0, and it is not
                        // counted itself. So several low-priority requests can run together, but
                        // none starts while a normal request is in flight.
                        if (getConcurrent() > 0) {
                            addWaiting(request);
                            return false;
                        }
                    } else {
                        // Only non-low-priority requests are counted. finishRequest undoes this
                        // with decrementConcurrent for the same class of request.
                        incrementConcurrent();
                    }
                    request.startCall();
                    ThreadUtil.postResult(new Consumer() {
                        @Override
                        public void onResult(Object obj) {
                            request.getIResponseCallback().onReady(request);
                            request.getIResponseCallback().onDoing(request);
                        }
                    });
                    return true;
                }
            } else {
                deferRequest(request);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Runs on the calling thread: the blocking executeRequest first, then result delivery and
     * queue bookkeeping.
     */
    private void performRequest(final OkRequest request) {
        Object result = executeRequest(request);
        dispatchResult(request, result);
    }

    private void dispatchResult(final OkRequest request, final Object result) {
        finishRequest(request, result);
    }

    /**
     * A cancelled request gets no callback but still releases its concurrency slot and lets
     * waiting requests proceed. A result that is neither an error nor bytes is reported as an
     * error with code -1.
     */
    private void finishRequest(OkRequest request, Object result) {
        if (!request.isCancelled()) {
            if (result instanceof NetFrameworkError) {
                request.onError(((NetFrameworkError) result));
            } else if (result instanceof byte[]) {
                request.handleResponse(((byte[]) result));
            } else {
                request.onError(OkHttpErrorConverter.createError(-1, "未知错误"));
            }
        }

        if (!NetConfig.isLowPriority(request)) {
            decrementConcurrent();
        }
        drainWaiting();
    }

    private Timer getTimer() {
        if (timer == null) {
            synchronized (ELongOkHttp.class) {
                if (timer == null) {
                    timer = new Timer();
                }

            }
        }

        return timer;
    }

    /**
     * Returns response bytes on success, a NetFrameworkError on failure, or the string "back" when
     * the request was cancelled. finishRequest ignores that string because it skips cancelled
     * requests.
     */
    private Object executeRequest(final OkRequest request) {
        Response response = null;
        Object resultContent = null;

        try {
            request.setStartTime(System.currentTimeMillis());

            // The custom timeout is a delay in milliseconds on the shared Timer. The task calls
            // handleCustomTimeout on the Timer thread while execute() is still blocking here.
            if (request.getReqOption().getCustomTimeOut() > 0L) {
                timer = getTimer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        request.handleCustomTimeout();
                    }
                }, request.getReqOption().getCustomTimeOut());
            }

            // Hands the current network-quality snapshot to the request before the call, so the
            // values reflect samples taken before this request finished.
            request.setSlowNetThreshold(slowThreshold);
            request.setSlowNetwork(!networkGood);
            request.setSlowNetworkMonitorCount(maxSamples);
            request.setSlowNetworkUpdateTime(checkIntervalSeconds);
            request.setRequestAverageDelayTime(averageResponseTime);
            response = request.getCall().execute();//网络请求
            // The duration is recorded before the cancellation check, so cancelled requests still
            // feed the rolling average.
            recordResponseTime(request);
            if (!request.isCancelled()) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // With "gzip" compression the body is inflated here through okio's
                            // GzipSource. Otherwise the raw bytes are returned unchanged.
                            if ("gzip".equals(request.getReqOption().getCompress())) {
                                resultContent = Okio.buffer(new GzipSource(response.body().source())).readByteArray();
                            } else {
                                resultContent = response.body().bytes();
                            }
                        } else {
                            resultContent = OkHttpErrorConverter.createError(300, "server response data is null");
                        }
                    } else {
                        // Any non-2xx status counts against DNS only when the request was sent to
                        // a resolved address (isResolved). The error then carries the HTTP status
                        // code and message.
                        handleDnsFailure(request);
                        resultContent = OkHttpErrorConverter.createError(response.code(), response.message());
                    }
                } else {
                    handleDnsFailure(request);
                    resultContent = OkHttpErrorConverter.createError(-1, "okhttp response is null");
                }
            } else {
                resultContent = "back";
            }
        } catch (Exception ex) {
            // Exceptions whose message contains "timeout", in any letter case, map to error code
            // 102. Every other exception becomes code -1 with its message.
            if (ex.getMessage() != null && ex.getMessage().toLowerCase().contains("timeout")) {
                resultContent = new NetFrameworkError(ex.getMessage(), 102);
            } else {
                resultContent = OkHttpErrorConverter.createError(-1, ex.getMessage());
            }
            ex.printStackTrace();
            RemoteService.reportException("ELongOkHttp", ex);
            handleDnsFailure(request);
        } finally {
            // The response is closed on every path so its connection is released back to the
            // client's pool.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return resultContent;
    }

    private void handleDnsFailure(final OkRequest request) {
        if (request.isResolved()) {
            DNSParseManager.recordFailure();
        }
    }

    /**
     * Both counter updates are no-ops when throttling is off, matching the path in shouldExecute
     * that never parks requests.
     */
    private void incrementConcurrent() {
        if (NetUtils.isThrottleEnabled()) {
            synchronized (counterLock) {
                ++concurrentCount;
            }
        }
    }

    private void decrementConcurrent() {
        if (NetUtils.isThrottleEnabled()) {
            synchronized (counterLock) {
                --concurrentCount;
            }
        }

    }

    private int getConcurrent() {
        int value;
        synchronized (counterLock) {
            value = concurrentCount;
        }
        return value;
    }

    /**
     * Runs after every finished request. Once nothing non-low-priority is in flight, it releases
     * up to 5 waiting requests on a good network (e.g. 3 waiting means 3 released, 8 waiting means
     * 5) or just 1 on a slow one. It releases none while the pool's active count (getActiveCount2)
     * exceeds 100.
     */
    private void drainWaiting() {
        int limit;
        if (NetUtils.isThrottleEnabled()) {
            if (getConcurrent() <= 0) {
                if (getWaitingCount() > 0) {

                    limit = ThreadUtil.getActiveCount2();
                    if (limit > 100) {
                        LogUtil.log("thread 低优先级请求线程达到上限 100");
                        return;
                    }
                    if (networkGood) {
                        limit = getWaitingCount() < 5 ? getWaitingCount() : 5;
                        for (int i = 0; i < limit; ++i) {
                            pollWaiting();
                        }
                    } else {
                        pollWaiting();
                    }
                }
            }
        }
    }

    /**
     * Takes the oldest waiting request. If another thread emptied the list first, null is
     * dispatched, which shouldExecute rejects without side effects.
     */
    private void pollWaiting() {
        OkRequest request = null;
        synchronized (waitingLock) {
            if (waitingRequests.size() > 0) {
                request = waitingRequests.get(0);
                waitingRequests.remove(request);
            }
        }
        dispatchRequest(request);
    }

    private int getWaitingCount() {
        int value;
        synchronized (waitingLock) {
            value = waitingRequests.size();
        }
        return value;
    }

    private void addWaiting(OkRequest request) {
        synchronized (waitingLock) {
            waitingRequests.add(request);
        }
    }

    /**
     * Keeps only the last maxSamples durations and recomputes the average each time a new sample
     * pushes the window past that size. Example with maxSamples 5 and slowThreshold 2000: after a
     * sixth sample the oldest is dropped, and if the remaining five are 1000, 1500, 2500, 3000 and
     * 2000, the sum is 10000 and the average is 2000, which counts as good.
     */
    private synchronized void recordResponseTime(OkRequest request) {
        try {
            if (!NetConfig.isLowPriority(request)) {
                long duration = System.currentTimeMillis() - request.getStartTime();
                request.setFirstPackageTime(duration);
                if (responseTimes == null) {
                    responseTimes = new ArrayList();
                }

                responseTimes.add(duration);
                if (responseTimes.size() > maxSamples) {
                    responseTimes.remove(0);
                    int sum = 0;
                    Iterator<Long> iterator = responseTimes.iterator();
                    while (iterator.hasNext()) {
                        long next = iterator.next();
                        sum += next;
                    }
                    averageResponseTime = sum / responseTimes.size();
                    if (averageResponseTime <= slowThreshold) {
                        setNetworkGood(true);
                    } else {
                        setNetworkGood(false);
                    }
                }
            }
        } catch (Exception e) {
            RemoteService.reportException("ELongOkHttp", e);
        }
    }

    /**
     * Starts a probe only when the new flag differs from the value seen at the last completed
     * probe. Because refreshNetStatus is rate-limited, repeated samples during the interval
     * re-enter it without probing again.
     */
    private synchronized void setNetworkGood(boolean good) {
        networkGood = good;
        if (lastNetworkGood != networkGood) {
            refreshNetStatus();
        }
    }

    /**
     * Grades DNS lookup of host. It tries up to two lookups and times both together. It returns 3
     * when no address was obtained, 1 when the total time is within slowThreshold (e.g. 1500 ms
     * against 2000), and 2 otherwise.
     */
    public int measureLatency(String host) {
        long start = System.currentTimeMillis();
        String mHostAdress = "";
        for (int i = 0; i < 2; i++) {
            try {
                InetAddress mInetAddress = InetAddress.getByName(host);
                mHostAdress = mInetAddress.getHostAddress();
                if (!TextUtils.isEmpty(mHostAdress)) {
                    break;
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
        long end = System.currentTimeMillis();
        int ping = 0;
        if (TextUtils.isEmpty(mHostAdress)) {
            ping = 3;
        } else if ((end - start) <= slowThreshold) {
            ping = 1;
        } else {
            ping = 2;
        }
        return ping;
    }

    /**
     * Tries up to twice, each with a 2000 ms reachability timeout, so a dead address can take
     * about 4 seconds plus DNS time.
     */
    public static boolean isReachable2(String mIpAddress) {
        boolean reachable = false;
        for (int i = 0; i < 2; i++) {
            try {
                reachable = InetAddress.getByName(mIpAddress).isReachable(2000);
                if (reachable) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return reachable;
    }

    /**
     * Rate-limited probe of NetConfig.apiHost. With checkIntervalSeconds 10 it runs at most once
     * per 10000 ms, and calls inside that window do nothing. It blocks on DNS and reachability
     * checks, so callers on the request path wait for it.
     */
    public void refreshNetStatus() {
        long now = System.currentTimeMillis();
        if (now - lastCheckTime > (checkIntervalSeconds * 1000)) {
            lastNetworkGood = networkGood;
            lastCheckTime = now;

            String host = NetConfig.apiHost;
            int code = measureLatency(host);

            boolean reachable = isReachable2(host);

            // An unreachable host always sets BAD. A reachable host with latency code 2 leaves the
            // previous status unchanged.
            if (!reachable) {
                netStatus = NetStatusInterface.NetStatus.BAD;
            } else {
                if (code == 3) {
                    netStatus = NetStatusInterface.NetStatus.OFFLINE;
                } else if (code == 1) {
                    netStatus = NetStatusInterface.NetStatus.GOOD;
                }
            }

            if (netStatusListeners != null && netStatusListeners.size() > 0) {
                for (NetStatusChangeListener listener : netStatusListeners) {
                    if (listener != null) {
                        try {
                            // Every listener gets both the rolling-average flag and the probe
                            // status. An exception from one listener is reported and does not stop
                            // the rest.
                            listener.onChange(networkGood);
                            listener.onStatus(netStatus);
                        } catch (Exception ex) {
                            RemoteService.reportException("ELongOkHttp", ex);
                        }
                    }
                }
            }
        }
    }

    public boolean isNetworkGood() {
        return networkGood;
    }

    public NetStatusInterface.NetStatus getNetStatus() {
        return netStatus;
    }

    /**
     * Fetches url with the shared client off the calling thread and passes the body bytes to the
     * callback through the Consumer. Headers with empty keys or values are skipped. Any failure,
     * non-2xx status or missing body delivers the bytes of "error" rather than null.
     */
    public void fetchUrl(final String url, final Map<String, String> headers, final OriginResponseCallBack callback) {
        ThreadUtil.execute(new Producer() {

            @Override
            public Object run() {
                Response response = null;
                try {
                    Request.Builder builder = new Request.Builder()
                            .addHeader("User-Agent", DeviceInfoUtil.getUserAgent())
                            .url(com.qualerel.net.BackendHost.rewrite(url));
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            if (entry != null) {
                                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                                    builder.addHeader(entry.getKey(), entry.getValue());
                                }
                            }
                        }
                    }
                    Request request = builder.build();
                    response = httpClient.newCall(request).execute();
                    if (response != null && response.isSuccessful()) {
                        if (response.body() != null) {
                            return response.body().bytes();
                        }
                    }
                } catch (Exception ex) {
                    RemoteService.reportException("ELongOkHttp", ex);
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
                return "error".getBytes();
            }
        }, new Consumer() {
            @Override
            public void onResult(Object obj) {
                if (callback != null) {
                    callback.onFinished((byte[]) obj);
                }
            }
        });
    }

    public void fetchUrl(final String url, final OriginResponseCallBack callback) {
        fetchUrl(url, null, callback);
    }

    /**
     * Non-positive values are ignored, so the window always holds at least one sample.
     */
    public void setMaxSamples(int maxSamples) {
        if (maxSamples > 0) {
            this.maxSamples = maxSamples;
        }
    }

    /**
     * Non-positive values are ignored. The value is in seconds and is multiplied by 1000 in
     * refreshNetStatus.
     */
    public void setCheckInterval(int checkIntervalSeconds) {
        if (checkIntervalSeconds > 0) {
            this.checkIntervalSeconds = checkIntervalSeconds;
        }
    }

    /**
     * Non-positive values are ignored. The value is in milliseconds and is also passed to each
     * request.
     */
    public void setSlowThreshold(long slowThreshold) {
        if (slowThreshold > 0) {
            this.slowThreshold = slowThreshold;
        }

    }

    /**
     * The list is created on first use, and duplicates are kept, so a listener added twice is
     * notified twice.
     */
    public void addNetStatusListener(NetStatusChangeListener listener) {
        if (netStatusListeners == null) {
            netStatusListeners = new ArrayList();
        }
        netStatusListeners.add(listener);

    }

    public void removeNetStatusListener(NetStatusChangeListener listener) {
        if (netStatusListeners != null) {
            netStatusListeners.remove(listener);
        }
    }
}
