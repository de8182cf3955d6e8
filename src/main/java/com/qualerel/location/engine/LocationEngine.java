/*
 * Runs one location request at a time on top of an ILocationExecutor and passes the outcome to
 * registered listeners. startRequest either answers from the last successful location while it is
 * fresh, or starts the executor and arms a timeout message. Whichever comes first, the executor's
 * callback through InnerLocationListener or the timeout handler, clears the requesting flag, and
 * the other is then ignored. The requesting flag, lastLocation and the listener set are shared by
 * these three paths.
 */
package com.qualerel.location.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qualerel.location.compat.CompatExecutor;
import com.qualerel.location.entity.FailInfo;
import com.qualerel.location.entity.LocationInfo;
import com.qualerel.location.entity.LogInfo;
import com.qualerel.location.entity.obj.TrendLog;

import java.util.concurrent.CopyOnWriteArraySet;

public class LocationEngine {
    private ILocationExecutor executor;
    private CopyOnWriteArraySet<LocationListener> listeners;
    private LocationOption option;
    private boolean requesting;
    private TimeOutHandler timeoutHandler;
    private LocationInfo lastLocation;

    /**
     * The inner listener is installed before any request can start, so every executor result
     * passes through the requesting check.
     */
    private LocationEngine(ILocationExecutor executor, LocationOption option) {
        this.executor = executor;
        this.executor.setListener(new InnerLocationListener());
        this.option = option;
        this.timeoutHandler = new TimeOutHandler();
    }

    /**
     * A null option is replaced by the default one, and the same instance is given to both the
     * executor and the engine.
     */
    public static LocationEngine create(Context context, LocationOption option) {
        if (option == null) {
            option = LocationOption.defaultOption();
        }
        return new LocationEngine(new CompatExecutor(context, option), option);
    }

    /**
     * The set is created lazily under the lock. Because it is copy-on-write, adding during a
     * notification does not disturb the running loop, and adding the same listener twice keeps one
     * entry.
     */
    public LocationEngine addListener(LocationListener listener) {
        synchronized (this) {
            if (listeners == null) {
                this.listeners = new CopyOnWriteArraySet<>();
            }
        }
        listeners.add(listener);
        return this;
    }

    /**
     * Returns true only when a new request was started. It returns false while one is pending,
     * when there is no option, and when a fresh cached location was delivered instead; in that
     * last case listeners are called synchronously before returning.
     */
    public synchronized boolean startRequest() {
        if (requesting) {
            return false;
        }
        if (option == null) {
            return false;
        }

        if (option.isUseCache()) {
            LocationInfo cachedLocation = getCachedLocation(option.getCacheValidTime());
            if (cachedLocation != null) {
                notifyLocation(cachedLocation);
                return false;
            }
        }
        requesting = true;
        executor.startLocation();
        Message message = timeoutHandler.obtainMessage(1);
        // The delay is 10 * 60 * 60 = 36000 ms, so listeners get a TIME_OUT failure after 36
        // seconds without a result.
        timeoutHandler.sendMessageDelayed(message, 10 * 60 * 60);
        return true;
    }

    private LocationInfo getCachedLocation(int cacheTime) {
        if (lastLocation != null) {
            // A cached fix is reused while its age is under cacheTime: with locationTime 1000, now
            // 61000 and cacheTime 120000 the age is 60000, so it is returned.
            long cacheIntervalTime = System.currentTimeMillis() - lastLocation.getLocationTime();
            if (cacheIntervalTime < cacheTime) {
                return lastLocation;
            }
        }
        return null;
    }

    private void notifyLocation(LocationInfo location) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        for (LocationListener listener : listeners) {
            if (listener != null) {
                listener.onReceiveLocation(location);
            }
        }
    }

    private void notifyFail(FailInfo e) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        for (LocationListener listener : listeners) {
            if (listener != null) {
                listener.onLocationFail(e);
            }
        }
    }

    /**
     * Acts only while a request is pending; each listener gets its own FailInfo carrying
     * TIMEOUT_CODE and an SDK trend log entry.
     */
    private void onTimeout() {
        if (!requesting) {
            return;
        }
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        requesting = false;
        for (LocationListener listener : listeners) {
            if (listener != null) {
                FailInfo failInfo = new FailInfo().setType(FailInfo.TIME_OUT).setCode(FailInfo.TIMEOUT_CODE);
                LogInfo logInfo = new LogInfo();
                logInfo.getTrendLog().setType(TrendLog.TYPE_SDK).setResultCode(FailInfo.TIMEOUT_CODE).setSdkType(TrendLog.SDK_AMAP);
                failInfo.setLogInfo(logInfo);
                listener.onLocationFail(failInfo);
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the engine, so create
     * must run on a thread that has one, and timeouts are handled on that thread.
     */
    private class TimeOutHandler extends Handler {
        TimeOutHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                onTimeout();
            }
            super.handleMessage(msg);
        }
    }

    private class InnerLocationListener implements LocationListener {
        @Override
        public void onReceiveLocation(LocationInfo location) {
            // Results arriving while no request is pending are dropped, such as those after a
            // timeout or later updates in continuous mode.
            if (!requesting) {
                return;
            }
            // Removing the timeout message before clearing the flag keeps it from firing for a
            // request that already has its answer.
            timeoutHandler.removeMessages(1);
            requesting = false;
            // Only successful results are stored for the cache; failures leave the previous
            // location in place.
            lastLocation = location;
            notifyLocation(location);
        }

        @Override
        public void onLocationFail(FailInfo e) {
            if (!requesting) {
                return;
            }
            timeoutHandler.removeMessages(1);
            requesting = false;
            notifyFail(e);
        }
    }

    /**
     * Callback pair implemented by the engine's clients and, through InnerLocationListener, by the
     * engine itself to receive executor results.
     */
    public interface LocationListener {
        void onReceiveLocation(LocationInfo location);

        void onLocationFail(FailInfo e);
    }
}
