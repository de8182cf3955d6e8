/*
 * Endpoint descriptor for netframe: its single constant, ADD_TREND, supplies the service name,
 * uses the handler path as its action and turns off response caching. Both of TrendProcessor's
 * send paths build their WebService from this constant.
 */
package com.qualerel.trend.entity.webservice;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

public enum TrendParameter implements IParameter {

    ADD_TREND("addtrend", "clienttracelog/Client/TrendHandler.ashx", CacheOptions.NO_CACHE);

    final String serviceName;

    final String action;

    final CacheOptions cache;

    /**
     * Each field is set once from the constant's arguments and returned unchanged by the matching
     * getter.
     */
    TrendParameter(String serviceName, String action, CacheOptions cacheOptions) {
        this.serviceName = serviceName;
        this.action = action;
        this.cache = cacheOptions;
    }


    /**
     * 服务名
     */
    @Override
    public String serviceName() {
        return serviceName;
    }

    /**
     * 方法名
     */
    @Override
    public String action() {
        return action;
    }

    /**
     * 缓存策略
     */
    @Override
    public CacheOptions cacheOptions() {
        return cache;
    }
}
