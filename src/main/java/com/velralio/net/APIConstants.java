/*
 * Holds the endpoint URLs for the location network code, which passes each through
 * BackendHost.rewrite before use. The V6 URL is built from the PRODUCT prefix, while the V5 and
 * monitoring URLs are full literals.
 */
package com.velralio.net;

class APIConstants {
	
	private static final String PRODUCT = "https://api.travel-app.example/";//正式
	private static final String GRAY = "https://api-gray.travel-app.example/";//灰度
	
	/**
	 * 逆地址解析V5
	 */
	public static final String REVERSE_ADDRESS_V5_URL="https://api.travel-app.example/reverse/addressV5";
	/**
	 * 逆地址解析V6
	 */
	public static final String REVERSE_ADDRESS_V6_URL=PRODUCT+"reverse/addressV6";
	
	/**
	 * 定位耗时上传
	 */
	public static final String LOCATION_PERFORMANCE = "https://monitor.travel-app.example/app/pagePerformance";
	
}
