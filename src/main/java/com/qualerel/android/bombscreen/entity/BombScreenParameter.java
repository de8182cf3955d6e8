/*
 * Lists the gateway request parameters for the bomb screen. Each constant carries a service name,
 * an action path and cache options, and hands them back through the IParameter methods.
 */
package com.qualerel.android.bombscreen.entity;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

public enum BombScreenParameter implements IParameter {
    /**
     * Requests the activity record service at its home action path with caching turned off.
     */
    KEY_RECOMMEND("getactivityrecord", "tcspeed/home/getactivityrecord", CacheOptions.NO_CACHE),
    ;

    final String mServiceName;
    final String mAction;
    final CacheOptions mCache;

    BombScreenParameter(String serviceName, String action, CacheOptions cacheOptions) {
        this.mServiceName = serviceName;
        this.mAction = action;
        this.mCache = cacheOptions;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }

    @Override
    public String action() {
        return mAction;
    }

    @Override
    public CacheOptions cacheOptions() {
        return mCache;
    }
}
