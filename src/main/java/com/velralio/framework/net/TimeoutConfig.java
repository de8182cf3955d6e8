package com.velralio.framework.net;

/**
 * Time Out 配置
 */
public class TimeoutConfig
{
	/**
	 * 建立连接
	 */
	public static int connectTimeout = 30 * 1000;
	/**
	 * 读取数据
	 */
	public static int readTimeout = 30 * 1000;
	/**
	 * 上传文件 超时时间
	 */
	public static int uploadTimeout = 45 * 1000;
	/**
	 * 写一次的事件长度
	 */
	public static int writeTimeout = 30 * 1000;
}
