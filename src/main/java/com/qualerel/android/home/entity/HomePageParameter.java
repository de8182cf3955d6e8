/*
 * Gateway request parameters for the home page: each constant carries a service name, an action
 * path and cache options, and the IParameter methods return them unchanged. HOME_INDEX requests
 * the home index with CacheOptions.NO_CACHE.
 */
package com.qualerel.android.home.entity;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * 首页业务参数
 */
public enum HomePageParameter implements IParameter {

    HOME_INDEX("homeindex", "/tcspeed/home/homeindex", CacheOptions.NO_CACHE),

    ;

    final String mServiceName;
    final String mAction;
    final CacheOptions mCache;

    HomePageParameter(String serviceName, String action, CacheOptions cache) {
        mServiceName = serviceName;
        mAction = action;
        mCache = cache;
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
