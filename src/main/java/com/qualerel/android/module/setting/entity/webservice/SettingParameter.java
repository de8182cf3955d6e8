/*
 * Enum whose one constant supplies the service name, handler action path and cache option that the
 * network layer reads through the IParameter getters.
 */
package com.qualerel.android.module.setting.entity.webservice;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * 首页配置。
 */
public enum SettingParameter implements IParameter {

    /**
     * The three arguments map in order to serviceName(), action() and cacheOptions(); NO_CACHE is
     * the option given for this call.
     */
    INDEX_CONFIG("getappindexconfig", "appindex/indexhandler.ashx", CacheOptions.NO_CACHE);

    final String mServiceName;
    final String mAction;
    final CacheOptions mCache;

    private SettingParameter(String serviceName, String action, CacheOptions cache) {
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
