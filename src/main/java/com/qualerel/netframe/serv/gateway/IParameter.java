/*
 * Describes a gateway call by its service name, action and cache options.
 */
package com.qualerel.netframe.serv.gateway;

import com.qualerel.netframe.cache.CacheOptions;

public interface IParameter {

    String serviceName();

    String action();

    CacheOptions cacheOptions();
}
