/*
 * Enum of gateway request descriptors. Each constant fixes a service name, an action path and
 * cache options, and the IParameter methods return these unchanged to callers. The single constant
 * points at a handler path with caching turned off.
 */
package com.qualerel.location.entity.webservice;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * gettcpositionlocationdata
 */
public enum LocationParameter implements IParameter {
    GET_LOCATION_INFO("gettcpositionlocationdata", "pub/LocationHandler.ashx", CacheOptions.NO_CACHE)
    ;

    final String mServiceName;
    final String mAction;
    final CacheOptions mCache;

    LocationParameter(String serviceName, String action, CacheOptions cache) {
        this.mServiceName = serviceName;
        this.mAction = action;
        this.mCache = cache;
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
