/*
 * Static, process-wide slots for one launch's page names and entry time.
 */
package com.velralio.android.tracelessdot.entity.data;

/**
 * 
 * 用来存放单次启动的页面数据
 * 
 */
public class PageData {
	public static String orgPageName;
	public static long enterTime;

	public static String pageName;
}
