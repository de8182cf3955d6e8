/*
 * Describes gateway service calls for the wakeup module, each constant giving a service name,
 * action path and cache option returned through the IParameter getters. The single constant,
 * SAVE_H5_WAKE_DATA, carries CacheOptions.NO_CACHE.
 */
package com.qualerel.android.module.wakeup.entity.webservice;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

public enum WakeupParameter implements IParameter {
	
	
	SAVE_H5_WAKE_DATA("saveh5wakedata", "pub/home/IndexHandler.ashx", CacheOptions.NO_CACHE);
	
	
	final String mServiceName;
	final String mAction;
	final CacheOptions mCache;
	
	private WakeupParameter(String mServiceName, String mAction, CacheOptions mCache) {
		this.mServiceName = mServiceName;
		this.mAction = mAction;
		this.mCache = mCache;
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
