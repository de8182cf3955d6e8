/*
 * Enum of gateway parameters for the IParameter interface. Its single constant carries a service
 * name, an action path and a cache option, and the three IParameter methods return these
 * unchanged.
 */
package com.qualerel.android.module.clientid.entity.webservice;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * clientId 相关接口参数
 */
public enum ClientIdParameter implements IParameter {
    /**
     * 获取clientId
     */
    GET_CLIENT_ID("getclientid", "foundation/foundationHandler.ashx", CacheOptions.NO_CACHE);

    final String serviceName;
    final String action;
    final CacheOptions cache;

    /**
     * Stores the arguments in declaration order: service name, action, then cache options.
     */
    ClientIdParameter(String serviceName, String action, CacheOptions cache) {
        this.serviceName = serviceName;
        this.action = action;
        this.cache = cache;
    }

    @Override
    public String serviceName() {
        return serviceName;
    }

    @Override
    public String action() {
        return action;
    }

    @Override
    public CacheOptions cacheOptions() {
        return cache;
    }
}
