/*
 * Supplies shared configuration values: the server base URL, keys for passing route request codes,
 * callback parameters and login routes, and the login activity name.
 */
package com.velralio.common.config;

import com.velralio.base.config.BaseConstants;

public class CommonConstants extends BaseConstants {
	
	public static class Server{
		
		public static String getServerUrl(){
			return "http://mobile-api.example/";
		}
	}
	
	public static class BundleKey{
		
	}
	
	/**
	 * Event Route 启动界面的请求码的索引
	 */
	public static String eventRouteRequestCode = "EVENT_ROUTE_ACTIVITY_REQUEST_CODE";
	
	/**
	 * Event Route 回调参数
	 */
	public static String eventRouteOuterParams = "EVENT_ROUTE_OUTER_PARAMS";
	
	/**
	 * 登录参数的key
	 */
	public static String routeUrlForLogin = "ROUTE_URL_4_LOGIN";
	
	/**
	 * 登录Activity类名
	 */
	public static String loginActivityName = "LoginActivity";
	
	/**
	 * 获取登录组件名
	 * @return
	 */
	public static String getLoginComponent(){
		// Joins the fixed package with the current loginActivityName, so reassigning that mutable
		// static changes the component returned.
		return "com.velralio.android.auth/"+loginActivityName;
	}
}
