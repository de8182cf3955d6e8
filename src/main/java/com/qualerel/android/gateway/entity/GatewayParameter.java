/*
 * Describes the gateway config endpoint as a service name, action path and cache option for
 * WebService requests.
 */
package com.qualerel.android.gateway.entity;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

public enum GatewayParameter implements IParameter {
    /**
     * Argument order is service name, action, cache options; NO_CACHE requests fresh data on each
     * load.
     */
    GATEWAY_CONFIG("gatewayconfig", "foundation/foundationhandler.ashx", CacheOptions.NO_CACHE);

    private final String action;
    private final String serviceName;
    private final CacheOptions cacheOptions;


    /**
     * Parameter order differs from field declaration order; the assignments match by name.
     */
    GatewayParameter(String serviceName, String action, CacheOptions cacheOptions) {
        this.serviceName = serviceName;
        this.action = action;
        this.cacheOptions = cacheOptions;
    }

    @Override
    public String serviceName() {
        return this.serviceName;
    }

    @Override
    public CacheOptions cacheOptions() {
        return this.cacheOptions;
    }

    @Override
    public String action() {
        return this.action;
    }
}
