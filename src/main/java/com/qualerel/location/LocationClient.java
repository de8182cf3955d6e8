/*
 * Runs one-shot location requests against a shared location engine and passes the results to
 * registered callbacks and observers. init stores the application context and config and starts a
 * background handler thread. requestLocation then hops onto that thread, where startLocating
 * registers the engine listener once and marks a request as in progress. It then replays a place
 * cached under a second ago, starts the debug engine, or asks the shared engine for a fix. Engine
 * successes go to a LocationProcessor on the thread pool with DefCallback as its callback, and
 * DefCallback posts each outcome to the main thread, where pending callbacks are notified and
 * removed. Main-thread messages carry per-callback timeouts and, when the config is enabled, a
 * recurring re-request.
 */
package com.qualerel.location;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.qualerel.location.engine.LocationEngine;
import com.qualerel.location.engine.LocationOption;
import com.qualerel.location.entity.FailInfo;
import com.qualerel.location.entity.LocationInfo;
import com.qualerel.location.entity.LogInfo;
import com.qualerel.location.entity.PlaceInfo;
import com.qualerel.location.entity.obj.SdkLog;
import com.qualerel.location.entity.obj.TrendLog;
import com.qualerel.location.utils.LocationUtil;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationClient {

    /**
     * Application context captured by init; it stays null until then, which is what isInitialized
     * reports.
     */
    private static Context appContext;

    private static LocationConfig globalConfig;
    /**
     * Handler on the "location" HandlerThread created by init; requestLocation posts startLocating
     * here so it runs off the caller's thread.
     */
    private static Handler workHandler;

    /**
     * Cleared by the first init call, so later init calls are ignored; while it is true,
     * requestLocation fails with a not-initialized error.
     */
    private static boolean notInitialized = true;

    private DefListener engineListener;
    private Handler mainHandler;
    private ExecutorService executor;
    /**
     * One-shot callbacks waiting for the current request; each is removed after its result,
     * failure or timeout. Copy-on-write lets the notify loops remove entries while iterating over
     * a snapshot.
     */
    private CopyOnWriteArraySet<LocationCallback> callbacks;
    /**
     * Listeners told of every successful place; created lazily and never emptied by notification.
     */
    private CopyOnWriteArraySet<LocationObserver> observers;
    private LocationCallback defaultCallback;

    private IDebugEngine debugEngine;
    private ICoordinateHandler coordinateHandler;
    private ILocationLogger logger;

    private LocationConfig config;
    /**
     * Wall-clock start of the current request, or -1 once fillTimingLog has consumed it.
     */
    private long startTime = -1;
    private long debugTimeout = -1;
    /**
     * When set together with debugEngine, startLocating uses the debug engine instead of the
     * shared one, and a positive debugTimeout replaces the config timeout.
     */
    private boolean debugging;
    /**
     * Guards against starting twice and makes the engine listener drop results when no request is
     * in progress; every notify method clears it.
     */
    private boolean locating;
    /**
     * True while the recurring MSG_TIMEOUT_SCHEDULE loop is active; cancelTimeoutTimer clears it.
     */
    private boolean timeoutScheduled;

    /**
     * Most recent successful place, stored with its cache flag set and shared by all instances; it
     * backs both the one-second replay and the caller-chosen cache age.
     */
    private static PlaceInfo lastPlace;

    private LocationClient(LocationConfig config) {
        this.config = config;
        this.defaultCallback = new DefCallback();
        this.callbacks = new CopyOnWriteArraySet<>();
        this.mainHandler = new LocationHandler(Looper.getMainLooper());
        this.executor = Executors.newCachedThreadPool();
    }

    /**
     * It must run before requestLocation. It must also run before the first getInstance if the
     * supplied config should be used, because DefaultHolder reads globalConfig when it is first
     * loaded.
     */
    public static void init(Context context, LocationConfig config) {
        if (notInitialized) {
            LocationClient.appContext = context.getApplicationContext();
            LocationClient.globalConfig = config;
            HandlerThread workThread = new HandlerThread("location");
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
            notInitialized = false;
        }
    }

    /**
     * The instance is built on the first getInstance, from globalConfig if init has run, otherwise
     * from a new config with enabled set to true.
     */
    private static class DefaultHolder {
        private static final LocationClient instance = new LocationClient(globalConfig != null ? globalConfig : LocationConfig.create().setEnabled(true));
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static LocationClient getInstance() {
        return DefaultHolder.instance;
    }

    /**
     * The set keeps one entry per callback, so adding the same callback twice has no extra effect.
     */
    public LocationClient addCallback(LocationCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new CopyOnWriteArraySet<>();
            }
        }
        this.callbacks.add(callback);
        return this;
    }

    public void removeCallback(LocationCallback callback) {
        if (this.callbacks == null) {
            return;
        }
        this.callbacks.remove(callback);
    }

    public void addObserver(LocationObserver observer) {
        synchronized (this) {
            if (observers == null) {
                observers = new CopyOnWriteArraySet<>();
            }
        }
        this.observers.add(observer);
    }

    public void removeObserver(LocationObserver observer) {
        if (this.observers == null) {
            return;
        }
        this.observers.remove(observer);
    }

    public void setCoordinateHandler(ICoordinateHandler handler) {
        this.coordinateHandler = handler;
    }

    public void setLogger(ILocationLogger logger) {
        this.logger = logger;
    }

    /**
     * Besides dropping the pending message, clearing the flag stops resetTimeout from
     * rescheduling; the next startLocating under an enabled config starts the loop again.
     */
    public void cancelTimeoutTimer() {
        this.timeoutScheduled = false;
        mainHandler.removeMessages(MSG_TIMEOUT_SCHEDULE);
    }

    /**
     * Both methods drop outcomes that arrive while no request is in progress. Successes are
     * processed on the thread pool; failures are logged and routed to either timeout or failure.
     */
    private class DefListener implements LocationEngine.LocationListener {

        @Override
        public void onReceiveLocation(final LocationInfo info) {
            if (!locating) {
                return;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Stamps timing on the log before processing; this also resets startTime to
                    // -1.
                    fillTimingLog(info.getLogInfo());
                    new LocationProcessor(info, defaultCallback).setCoordinateHandler(coordinateHandler)
                            .setLocationLogger(logger).start(appContext);
                }
            });
        }

        @Override
        public void onLocationFail(FailInfo info) {
            if (!locating) {
                return;
            }
            LogInfo logInfo = info.getLogInfo();
            fillTimingLog(logInfo);
            logInfo.end().getTrendLog().setResult(TrendLog.RESULT_FAIL);
            reportLog(logInfo);
            // A TIME_OUT failure goes to onTimeOut rather than onFail, so callbacks see a timeout.
            if (info.getType() == FailInfo.TIME_OUT) {
                defaultCallback.onTimeOut();
                return;
            }
            defaultCallback.onFail(info);
        }
    }

    /**
     * Runs on the work thread. The synchronized check-and-set means a second request during a
     * running one only adds its callback and shares the same result.
     */
    private void startLocating() {
        synchronized (this) {
            if (locating) {
                return;
            }
            if (engineListener == null) {
                engineListener = new DefListener();
                EngineHolder.engine.addListener(engineListener);
            }
            startTime = System.currentTimeMillis();
            // The recurring timer is armed by the first request under an enabled config; after
            // that, resetTimeout re-arms it on each outcome.
            if (config.isEnabled() && !timeoutScheduled) {
                mainHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_SCHEDULE, getTimeoutMillis());
                timeoutScheduled = true;
            }
            locating = true;
        }

        // A place located less than a second ago is delivered directly.
        long lastPlaceTime = lastPlace == null ? 0 : lastPlace.getLocationTime();
        // For example, a place located 400 ms ago gives 400 < 1000, so notifySuccess replays it on
        // the main thread and the engine is not asked.
        if (lastPlace != null && System.currentTimeMillis() - lastPlaceTime < CACHE_COOL_DOWN_MILLIS) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifySuccess(lastPlace);
                }
            });
            return;
        }
        // The debug engine starts on the thread pool, while the shared engine's startRequest is
        // called directly on the work thread.
        if (debugging && debugEngine != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    LocationClient.this.debugEngine.startLocation();
                }
            });
        } else {
            EngineHolder.engine.startRequest();
        }
    }

    /**
     * Before init, every pending callback fails on the main thread with CONFIG_ERROR and
     * NOT_INIT_CODE. Otherwise startLocating is deferred to the work thread, so this returns at
     * once.
     */
    public void requestLocation() {
        if (notInitialized) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyFail(new FailInfo().setType(FailInfo.CONFIG_ERROR).setCode(FailInfo.NOT_INIT_CODE));
                }
            });
            return;
        }
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                startLocating();
            }
        });
    }

    /**
     * Created lazily on the first startLocating, which only runs after init has set appContext;
     * one engine serves every listener.
     */
    private static class EngineHolder {

        private static final LocationEngine engine = LocationEngine.create(appContext, LocationOption.defaultOption());
    }

    public LocationCallback locate(LocationCallback callback) {
        if (callback == null) {
            return null;
        }
        this.addCallback(callback);
        this.requestLocation();
        return callback;
    }

    /**
     * With no params or with the cache off, this always locates. If the cache answers, it returns
     * without arming a timeout. Otherwise, when params enable it, a MSG_PER_TIMEOUT for this
     * callback is queued: with the default 60000 ms, the callback gets onTimeOut after a minute
     * unless a result removes the message first.
     */
    public LocationCallback locateWithParams(LocationParams params, LocationCallback callback) {
        if (callback == null) {
            return null;
        }
        if (params == null || !params.isUseCache()) {
            locate(callback);
        } else if (!tryCachedOrLocate(params.getDialog(), params.getCacheMaxAgeMillis(), callback)) {
            return callback;
        }
        if (params == null || !params.isTimeoutEnabled()) {
            return callback;
        }
        // The callback is the message object, so removeMessages and handleTimeoutMessage can
        // target this callback alone.
        Message msg = mainHandler.obtainMessage(MSG_PER_TIMEOUT, callback);
        mainHandler.sendMessageDelayed(msg, params.getTimeoutMillis());
        return callback;
    }

    /**
     * Returns false when the cache answered and true when a new request was started. With the
     * two-minute default, a place from 90 s ago is delivered synchronously on the caller's thread;
     * one from 150 s ago shows the dialog and locates.
     */
    private boolean tryCachedOrLocate(final Dialog dialog, long cacheIntervalMillis, LocationCallback callback) {
        if (callback == null) {
            return false;
        }
        long lastPlaceTime = lastPlace == null ? 0 : lastPlace.getLocationTime();
        if (lastPlace != null && System.currentTimeMillis() - lastPlaceTime < cacheIntervalMillis) {
            callback.onSuccess(lastPlace);
            mainHandler.removeMessages(MSG_PER_TIMEOUT, callback);
            return false;
        } else {
            if (dialog != null) {
                dialog.show();
            }
            locate(callback);
            return true;
        }
    }

    /**
     * Records start, end and elapsed time. For example, a start of 1000 and an end of 3500 give a
     * cost of 2500; without a new start, a later outcome records -1.
     */
    private void fillTimingLog(LogInfo logInfo) {
        if (logInfo == null) {
            return;
        }
        long endTime = System.currentTimeMillis();
        SdkLog sdkLog = logInfo.getSdkLog();
        sdkLog.startTime = String.valueOf(startTime);
        sdkLog.endTime = String.valueOf(endTime);
        long costEndTime = startTime < 0 ? -1 : endTime - startTime;
        logInfo.setStartTime(startTime).setSdkCostTime(String.valueOf(costEndTime));
        startTime = -1;
    }

    /**
     * Each outcome restarts the recurring timer and then posts to the main thread, where the
     * notify methods deliver it to callbacks.
     */
    private class DefCallback implements LocationCallback {

        @Override
        public void onSuccess(final PlaceInfo place) {
            if (place == null) {
                onFail(new FailInfo().setType(FailInfo.BIZ_ERROR));
                return;
            }
            resetTimeout();
            // The stored copy is flagged as cached and persisted through LocationUtil, while the
            // unflagged place is what callbacks receive now.
            lastPlace = new PlaceInfo.Builder(place).isCache(true).build();
            LocationUtil.cachePlaceInfo(appContext, lastPlace);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifySuccess(place);
                }
            });
        }

        @Override
        public void onFail(final FailInfo info) {
            resetTimeout();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyFail(info);
                }
            });
        }

        @Override
        public void onTimeOut() {
            resetTimeout();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyTimeout();
                }
            });
        }
    }

    /**
     * Never returns null: before any success it stores and returns an empty PlaceInfo, which then
     * occupies lastPlace.
     */
    public static PlaceInfo getPlaceInfo() {
        if (lastPlace == null) {
            lastPlace = new PlaceInfo();
        }
        return lastPlace;
    }

    /**
     * Runs on the main thread. Observers are notified on the thread pool and kept. Callbacks are
     * notified in place, each losing its pending per-callback timeout. locating is cleared first,
     * so a callback that calls locate starts a new request; a callback added during the loop is
     * not in the snapshot and waits for the next result.
     */
    private void notifySuccess(final PlaceInfo place) {
        if (observers != null && observers.size() > 0) {
            for (final LocationObserver observer : observers) {
                if (observer != null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            observer.onLocationSuccess(place);
                        }
                    });
                }
            }
        }
        locating = false;
        if (callbacks == null || callbacks.size() == 0) {
            return;
        }
        for (LocationCallback callback : callbacks) {
            if (callback != null) {
                mainHandler.removeMessages(MSG_PER_TIMEOUT, callback);
                callback.onSuccess(place);
            }
            // Every entry in the snapshot is removed, null or not.
            callbacks.remove(callback);
        }
    }

    /**
     * Same delivery as notifySuccess but without observers; a null info becomes a BIZ_ERROR
     * failure.
     */
    private void notifyFail(FailInfo info) {
        if (info == null) {
            info = new FailInfo().setType(FailInfo.BIZ_ERROR);
        }
        locating = false;
        if (callbacks == null || callbacks.size() == 0) {
            return;
        }
        for (LocationCallback callback : callbacks) {
            if (callback != null) {
                mainHandler.removeMessages(MSG_PER_TIMEOUT, callback);
                callback.onFail(info);
            }
            callbacks.remove(callback);
        }
    }

    private void notifyTimeout() {
        locating = false;
        if (callbacks == null || callbacks.size() == 0) {
            return;
        }
        for (LocationCallback callback : callbacks) {
            if (callback != null) {
                mainHandler.removeMessages(MSG_PER_TIMEOUT, callback);
                callback.onTimeOut();
            }
            callbacks.remove(callback);
        }
    }

    /**
     * Ignored once no request is in progress or once the callback has already left the set with a
     * result. Otherwise only this callback is removed and told onTimeOut, and the request keeps
     * running for the others.
     */
    private void handleTimeoutMessage(Message msg) {
        if (!locating || msg == null || msg.obj == null) {
            return;
        }
        LocationCallback callback = (LocationCallback) msg.obj;
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
            callback.onTimeOut();
        }
    }

    private class LocationHandler extends Handler {

        LocationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PER_TIMEOUT:
                    handleTimeoutMessage(msg);
                    break;
                // Re-requests only while the loop is active, so a message that survives
                // cancellation does nothing.
                case MSG_TIMEOUT_SCHEDULE:
                    if (timeoutScheduled) {
                        requestLocation();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Pushes the next automatic request a full timeout past the latest outcome: with 60000 ms, it
     * comes one minute after the last result.
     */
    private void resetTimeout() {
        if (!config.isEnabled() || !timeoutScheduled) {
            return;
        }
        mainHandler.removeMessages(MSG_TIMEOUT_SCHEDULE);
        mainHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_SCHEDULE, getTimeoutMillis());
    }

    /**
     * A positive debugTimeout overrides the config value only while debugging.
     */
    private long getTimeoutMillis() {
        if (debugging && debugTimeout > 0) {
            return debugTimeout;
        }
        return config.getTimeoutMillis();
    }

    /**
     * Logging runs on the thread pool and is skipped when no logger is set.
     */
    private void reportLog(final LogInfo logInfo) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (logger == null || logInfo == null) {
                    return;
                }
                logger.log(logInfo);
            }
        });
    }

    // Timeout for a single callback; the message object is the callback.
    private static final int MSG_PER_TIMEOUT = 1;
    // Periodic re-request while the config enables it.
    private static final int MSG_TIMEOUT_SCHEDULE = 2;
    /**
     * Window within which startLocating replays lastPlace instead of querying the engine.
     */
    private static final long CACHE_COOL_DOWN_MILLIS = 1000L;
}
