package com.qualerel.urlroute.interfaces.interceptor;

/**
 * 生成的拦截器定义：名称、拦截器类全名、是否全局拦截器
 */
public class GenInterceptor {
	/** interceptor name*/
	private final String name;

	/** full qualified interceptor class name*/
	private final String className;

	/** global interceptors run for every route*/
	private final boolean global;

	/**
	 * All fields are final and set only here, with no null checks.
	 */
	public GenInterceptor(String name, String className, boolean global) {
		this.name = name;
		this.className = className;
		this.global = global;
	}

	public String getName() {
		return name;
	}

	public String getClassName() {
		return className;
	}

	public boolean isGlobal() {
		return global;
	}
}
