package com.qualerel.android.module.switchservice.entity.webservice;

import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * 开关服务接口参数
 */

public enum SwitchParameter implements IParameter {

	/**
	 * Both switch requests go to the same handler and differ only in service name; caching is off
	 * for both.
	 */
	GET_STARTUP_SERVICES("getstartupservices","appindex/indexhandler.ashx", CacheOptions.NO_CACHE),
	GET_DATA_SERVICE("getdataservices", "appindex/indexhandler.ashx", CacheOptions.NO_CACHE);

	final String mServiceName;
	final String mAction;
	final CacheOptions mCache;

	private SwitchParameter(String serviceName, String action, CacheOptions cache)
	{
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
