/*
 * Request parameters for fetching the redirect mapping table: a shared default instance targets
 * the getredirecturl service at a fixed action path.
 */
package com.qualerel.url3.entity;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * 获取映射表参数
 */
public class URLPatternParameter implements IParameter {

	public static URLPatternParameter DEFAULT = new URLPatternParameter();

	@Override
	public CacheOptions cacheOptions() {
		// Every fetch of the mapping table skips the cache.
		return CacheOptions.NO_CACHE;
	}

	@Override
	public String action() {
		return "pub/home/IndexHandler.ashx";
	}

	@Override
	public String serviceName() {
		return "getredirecturl";
	}
}
