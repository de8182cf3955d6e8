/*
 * Process-wide holder of the URL converter, error listener and dispatcher. Each new UriRouter
 * copies all three at construction.
 */
package com.qualerel.urlroute;

import com.qualerel.urlroute.core.action.IDispatcher;
import com.qualerel.urlroute.io.UrlConverter;

/**
 * 对外使用静态类的集中管理器
 */

class RegisterManager {
	static final RegisterManager instance = new RegisterManager();

	private UrlConverter urlConverter;

	private RouteErrorListener errorListener;

	private IDispatcher dispatcher;

	RegisterManager() {
		urlConverter = UrlConverter.IDENTITY;
		errorListener = RouteErrorListener.NONE;
		dispatcher = IDispatcher.INSTANCE;
	}

	/**
	 * Null is ignored, so the previous converter stays. Routers that already exist keep the
	 * converter they copied.
	 */
	void setUrlConverter(UrlConverter converter) {
		if (converter != null) {
			urlConverter = converter;
		}
	}

	void setErrorListener(RouteErrorListener errorListener) {
		if (errorListener != null) {
			this.errorListener = errorListener;
		}
	}

	UrlConverter getUrlConverter() {
		return urlConverter;
	}

	RouteErrorListener getErrorListener() {
		return errorListener;
	}

	IDispatcher getDispatcher() {
		return dispatcher;
	}
}
