/*
 * Fixed description of one request, made of its URL, headers, request type and cache options, read
 * through the IService accessors. Every value is set once in the constructor, and only the cache
 * options get a default.
 */
package com.qualerel.netframe.serv;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.cache.CacheOptions;

/**
 * 网络请求基础服务类
 *
 */

public class BaseService implements IService {

    private final String url;
    private final RealHeaders headers;
    private final RequestType requestType;
    private final CacheOptions cacheOptions;

    public BaseService(String url, RealHeaders headers, RequestType requestType, CacheOptions cacheOptions) {
        this.url = url;
        this.headers = headers;
        this.requestType = requestType;
        // A null cacheOptions becomes CacheOptions.NO_CACHE, so cacheOptions() never returns null;
        // url, headers and requestType are kept as given, nulls included.
        this.cacheOptions = (cacheOptions == null ? CacheOptions.NO_CACHE : cacheOptions);
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public RealHeaders headers() {
        return headers;
    }

    @Override
    public RequestType requestType() {
        return requestType;
    }

    @Override
    public CacheOptions cacheOptions() {
        return cacheOptions;
    }
}
