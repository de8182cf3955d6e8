/*
 * Abstract callback for a typed response: subclasses implement onSuccess and onFailure, and may
 * override onResponse, which does nothing by default.
 */
package com.velralio.base.http;

import android.content.Context;

import com.velralio.framework.netmid.response.BaseResponse;

import java.lang.ref.WeakReference;

/**
 * 回调接口 用于回调生产的java对象
 */
public abstract class ResponseCallBack<T extends BaseResponse> {
	private boolean cancelled;
	private WeakReference<Context> hostRef;

	/**
	 * Null when no host is held or it has been collected.
	 */
	public Context getContext() {
		return (hostRef != null ? hostRef.get() : null);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public abstract void onSuccess(T response);
	public abstract void onFailure(String err);
	public void onResponse(T response){
	    
	}
}
