/*
 * Static entry point that sets shared routing options and creates routers. Options go to
 * RegisterManager and are copied by each router when it is created, so set them first.
 */
package com.qualerel.urlroute;

import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.io.UrlConverter;

/**
 * 页面映射器
 */
@SuppressWarnings({"WeakerAccess","unused"})
public class URLBridge{

	/**
	 * 注册可用的scheme
	 */
	public static void registerSchemes(String... schemes) {
		URI.init(schemes);
	}

	/**
	 * 扩展Uri转换器
	 */
	public static void setUrlConverter(UrlConverter converter) {
		// A null converter is ignored and the current one stays.
		RegisterManager.instance.setUrlConverter(converter);
	}

	/**
	 * 跳转异常事件监听
	 */
	public static void setErrorListener(RouteErrorListener errorListener) {
		RegisterManager.instance.setErrorListener(errorListener);
	}

	/**
	 * 创建外部（带有过滤）路由器
	 */
	public static UriRouter createOuterRouter(final String uri) {
		// Outer routers reject INNER-visibility targets during routing.
		return new OuterRouter(uri);
	}

	/**
	 * 创建内部路由器
	 */
	public static UriRouter createInnerRouter(String host, String scheme) {
		return new InnerRouter(host, scheme);
	}

}
