/*
 * Each constant bundles a gateway service name, a request action path and a cache policy, and the
 * IParameter getters return them unchanged. A constant can therefore be passed wherever an
 * IParameter is expected. CONFIG asks for CacheOptions.NO_CACHE.
 */
package com.qualerel.android.mine.service;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * 我的页业务参数
 */
public enum MineParameter implements IParameter {

    /**
     * 我的页配置
     */
    CONFIG("mineconfig", "/tcspeed/mine/mineconfig", CacheOptions.NO_CACHE),

    ;

    final String mServiceName;
    final String mAction;
    final CacheOptions mCache;

    MineParameter(String serviceName, String action, CacheOptions cache) {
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
