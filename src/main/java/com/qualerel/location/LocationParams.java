/*
 * Per-call options for locateWithParams: whether a recent cached place may answer and how old it
 * may be, an optional dialog shown before a fresh request, and an optional timeout for one
 * callback. The instance initializer sets the defaults of two minutes of cache age and a
 * sixty-second timeout, while useCache and timeoutEnabled start false.
 */
package com.qualerel.location;

import android.app.Dialog;

public class LocationParams {

    private boolean useCache;
    private boolean timeoutEnabled;

    private long cacheMaxAgeMillis;
    private long timeoutMillis;

    private Dialog dialog;

    public boolean isUseCache() {
        return useCache;
    }

    public LocationParams setTimeoutEnabled(boolean timeoutEnabled) {
        this.timeoutEnabled = timeoutEnabled;
        return this;
    }

    public boolean isTimeoutEnabled() {
        return timeoutEnabled;
    }

    public long getCacheMaxAgeMillis() {
        return cacheMaxAgeMillis;
    }

    public LocationParams setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public Dialog getDialog() {
        return dialog;
    }

    {
        this.cacheMaxAgeMillis = CACHE_MAX_AGE_MILLIS_DEFAULT;
        this.timeoutMillis = TIMEOUT_MILLIS_DEFAULT;
    }

    public static final long CACHE_MAX_AGE_MILLIS_DEFAULT = 2 * 60 * 1000L;
    public static final long TIMEOUT_MILLIS_DEFAULT = 60 * 1000L;
}
