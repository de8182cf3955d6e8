/*
 * Lists the two gateway calls this module makes: fetching assignments and reporting an experiment
 * result. Each call is a service name, an action path and a cache option, exposed through
 * IParameter. Both calls share one handler path and use NO_CACHE.
 */
package com.qualerel.abtest.entity;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * 统一管理的参数
 *
 */
public enum ABTestParameter implements IParameter {

    // ============配置相关==========
    GET_ABTEST_RESULT("getabtestresult",
            "appbasicservice/FoundationHandler.ashx", CacheOptions.NO_CACHE),

    // ============结果收集==========
    COLLECT_EXP_RESULT("collectexpresult",
            "appbasicservice/FoundationHandler.ashx", CacheOptions.NO_CACHE),

    ;


    final String mServiceName;
    final String mAction;
    final CacheOptions mCache;


    /**
     * Arguments arrive as service name, action, cache; the assignments below run in another order,
     * but each value lands in its matching field.
     */
    private ABTestParameter(String serviceName, String action, CacheOptions cache) {
        this.mAction = action;
        this.mServiceName = serviceName;
        this.mCache = cache;
    }


    @Override
    public String action() {
        return mAction;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }

    @Override
    public CacheOptions cacheOptions() {
        return mCache;
    }

}
