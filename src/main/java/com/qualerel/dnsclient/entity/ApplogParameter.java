/*
 * Defines the applog gateway endpoints as IParameter values, each with a service name, an action
 * path and a caching option. HeartBeat builds its request URL from the HEARTBEAT action path and
 * passes HEARTBEAT's service name and cache option to the gateway service.
 */
package com.qualerel.dnsclient.entity;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

public enum ApplogParameter implements IParameter {

    // 心跳
    HEARTBEAT("heartbeat", "tcmobileapm/applog", CacheOptions.NO_CACHE),

    TRANS("trans", "tcmobileapm/applog", CacheOptions.NO_CACHE),

    ;

    final String mServiceName;
    final String mAction;
    final CacheOptions mCache;

    ApplogParameter(String serviceType, String actionName, CacheOptions cacheOptions) {
        mServiceName = serviceType;
        mAction = actionName;
        mCache = cacheOptions;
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
