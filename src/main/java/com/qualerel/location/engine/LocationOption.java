/*
 * Holds the settings for a location request, with fluent setters that return the same instance so
 * they can be chained. The engine reads the cache flag and cache lifetime. CompatUtil reads the
 * address, continuity, interval, mode and timeout values when building the AMap client options.
 */
package com.qualerel.location.engine;

import com.qualerel.location.entity.CoordType;

public class LocationOption {
    private boolean useCache;
    private boolean mockEnable;
    private boolean continuous;
    private boolean needAddress;
    /**
     * Milliseconds between fixes in continuous mode: 2 * 60 * 1000 = 120000, two minutes.
     */
    private int interval = 2 * 60 * 1000;
    /**
     * Milliseconds a cached location stays usable, 120000 by default.
     */
    private int cacheValidTime = 2 * 60 * 1000;
    private CoordType coordType = CoordType.AUTO;
    private LocationMode locationMode = LocationMode.HIGH_ACCURACY;
    /**
     * HTTP timeout in milliseconds, 30000 by default, passed to the AMap option.
     */
    private long httpTimeout = 30 * 1000;

    /**
     * Starts from the field defaults, so caching and continuous mode stay off and a request yields
     * a single fix.
     */
    public static LocationOption defaultOption() {
        return new LocationOption().setMockEnable(true).setNeedAddress(
                true).setCoordType(CoordType.AUTO).setLocationMode(LocationMode.HIGH_ACCURACY);
    }

    public int getInterval() {
        return interval;
    }

    public LocationOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public LocationOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public LocationOption setCoordType(CoordType coordType) {
        this.coordType = coordType;
        return this;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public LocationOption setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public int getCacheValidTime() {
        return cacheValidTime;
    }

    public long getHttpTimeout() {
        return httpTimeout;
    }

    /**
     * Each mode maps to one AMap mode in CompatUtil; DEVICE_ONLY becomes Device_Sensors.
     */
    public enum LocationMode {
        /**
         * 高精度模式
         */
        HIGH_ACCURACY,

        BATTERY_SAVING,

        DEVICE_ONLY
    }
}
