/*
 * Holds the context, base URL, support object and refresh listener given at construction, plus the
 * most recent parsed configuration response.
 */
package com.velralio.abtest.utils;

import android.content.Context;

import com.velralio.abtest.listener.OnRefreshABTConfigListener;
import com.velralio.abtest.net.ABTConfigResp;

/**
 * ABT 配置信息
 */
public class ABTConfig {
	// 上下文对象
	private Context context;
	// ABT 配置
	private ABTConfigResp response;
	private IABTSupport support;
	private String baseUrl;
	private OnRefreshABTConfigListener listener;

	public ABTConfig(Context context, String baseUrl, IABTSupport support, OnRefreshABTConfigListener listener) {
		this.context = context;
		this.baseUrl = baseUrl;
		this.support = support;
		this.listener = listener;
	}

	public IABTSupport getSupport() {
		return support;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * The response is stored first and the listener is notified afterwards. A null listener is
	 * allowed, and the response is still stored.
	 */
	public void applyResponse(ABTConfigResp response) {
		this.response = response;
		if (listener != null) {
			listener.onRefreshSuccess();
		}
	}
}
