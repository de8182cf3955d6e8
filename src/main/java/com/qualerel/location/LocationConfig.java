/*
 * Holds the client settings: whether the recurring re-request timer runs (off by default) and the
 * request timeout, which stays at 60000 ms because only enabled has a setter.
 */
package com.qualerel.location;

public class LocationConfig {

    private boolean enabled;
    private long timeoutMillis;

    private LocationConfig() {
        this.enabled = false;
        this.timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
    }

    public static LocationConfig create() {
        return new LocationConfig();
    }

    public LocationConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public static final long DEFAULT_TIMEOUT_MILLIS = 60000L;
}
