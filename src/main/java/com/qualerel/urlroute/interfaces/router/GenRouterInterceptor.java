/*
 * Holds one interceptor declared on a route: the interceptor's name and the value passed to it.
 */
package com.qualerel.urlroute.interfaces.router;

/**
 * 路由上声明的拦截器：拦截器名称及其参数值
 */
public class GenRouterInterceptor {
	/** interceptor name*/
	private final String name;

	/** value handed to the interceptor*/
	private final String value;

	public GenRouterInterceptor(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Both fields are quoted, so a null appears as 'null'.
	 */
	@Override
	public String toString() {
		return "GenRouterInterceptor{name='" + name + "', value='" + value + "'}";
	}
}
