/*
 * Keeps a per-screen project mark ("hotel" or "globalhotel") on activities that implement
 * ProjectMarkListener, and passes it between screens through the "ProjectMarkTag" Intent extra.
 * Each method that takes a context first unwraps it to its Activity with findActivity. A context
 * that leads to no such activity, or to an activity without the listener, reads as non-global, and
 * writes to it are ignored. The mark then chooses the "Ghotel" or "hotel" prefix that the
 * context-taking tracking methods pass to MVTTools. The context-free tracking overloads take that
 * choice from the static HotelMergeUtils.isGlobal flag instead.
 */
package com.velralio.hotel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.MVTTools;

/**
 * 用于当前项目标识管理
 */
public class HotelProjecMarktTools {

	/**
	 * 给指定context判断是不是global工程
	 * 
	 */
	public static boolean isGlobalProject(Context context)
	{
		// Unwrapping lets a call made with a wrapper around the activity still reach the
		// activity's mark.
		Activity targetActivity = findActivity(context);
		
		// findActivity returns an Activity, so this resolves to the Activity overload rather than
		// back to this method; a null result gives false.
		return isGlobalProject(targetActivity);
	}
	
	/**
	 * 获取activity中的工程标识
	 * 
	 */
	public static boolean isGlobalProject(Activity activity)
	{
		if(activity != null && activity instanceof ProjectMarkListener)
		{
			ProjectMarkListener listener = (ProjectMarkListener) activity;
			// Compares mark strings, so this is true only when the activity's mark value is
			// "globalhotel".
			return listener.getProjectMark().equalsMark(ProjectMark.GLOBAL_HOTEL);
		}
		
		return false;
	}
	
	/**
	 * 设置工程标识
	 * 
	 * @param context 执行上下文
	 * @param isGlobal : true 表示global , false表示非global
	 */
	public static void setProjectMark(Context context, boolean isGlobal)
	{
		Activity targetActivity = findActivity(context);
		if(targetActivity != null && targetActivity instanceof ProjectMarkListener)
		{
			ProjectMarkListener listener = (ProjectMarkListener) targetActivity;
			// Only two values are written here, and setMark would map anything other than
			// "globalhotel" to "hotel" anyway.
			listener.getProjectMark().setMark(isGlobal ? "globalhotel" : "hotel");
		}
	}
	
	/**
	 * 将当前context的工程标识信息放入到Intent中 默认标识是hotel
	 * 
	 */
	public static Intent putProjectMarkExtra(Intent intent, Context context, ProjectMark mark)
	{
		if(intent == null)
		{
			// A null intent is replaced, so callers always get a non-null Intent back.
			intent = new Intent();
		}
		
		// An explicit mark wins over the mark of the context's activity. With neither, the intent
		// gets no extra, and applyProjectMarkExtra on the receiving side then falls back to
		// "hotel".
		if(mark != null)
		{
			intent.putExtra("ProjectMarkTag", mark.getValue());
		}
		else 
		{
			Activity targetActivity = findActivity(context);
			if(targetActivity != null && targetActivity instanceof ProjectMarkListener)
			{
				ProjectMarkListener markListener = (ProjectMarkListener)targetActivity;
				intent.putExtra("ProjectMarkTag", markListener.getProjectMark().getValue());
			}
		}
		
		return intent;
	}
	
	/**
	 * 将intent中的标识作用于当前context
	 */
	public static void applyProjectMarkExtra(Intent intent, Context context)
	{
		if(intent == null)
		{
			return;
		}
		
		Activity targetActivity = findActivity(context);
		if(targetActivity != null && targetActivity instanceof ProjectMarkListener)
		{
			ProjectMarkListener listener = (ProjectMarkListener)targetActivity;
			// A missing extra gives null here, which setMark turns into "hotel", so a screen
			// opened without the extra is reset to the non-global mark rather than keeping its
			// previous one.
			String mark = intent.getStringExtra("ProjectMarkTag");
					
			listener.getProjectMark().setMark(mark);
		}
	}
	
	
	
	/**
	 * Walks down ContextWrapper base contexts recursively until it reaches an Activity; an
	 * application context or any other non-wrapper context ends the walk with null.
	 */
	private static Activity findActivity(Context context)
	{
		if(context == null)
		{
			return null;
		}
		
		if(context instanceof Activity)
		{
			return (Activity)context;
		}
		
		if(context instanceof ContextWrapper)
		{
			ContextWrapper wrapper = (ContextWrapper)context;
			return findActivity(wrapper.getBaseContext());
		}
		
		return null;
	}
	
	/**************** 记录当前])工程标识的act必须实现的接口 ****************/
	public interface ProjectMarkListener
	{
		public ProjectMark getProjectMark();
	}
	
	/**
	 * 工程标识
	 */
	public static class ProjectMark
	{
		public static final ProjectMark HOTEL = new ProjectMark("hotel");
		public static final ProjectMark GLOBAL_HOTEL = new ProjectMark("globalhotel");
		
		/**
		 * After construction the value is never empty, because the private constructor maps a null
		 * or empty mark to "hotel".
		 */
		String value = "";
		
		private ProjectMark(String mark)
		{
			if(TextUtils.isEmpty(mark))
			{
				value = "hotel";
			}
			else 
			{
				value = mark;
			}
		}
		
		/**
		 * Only "globalhotel" is kept; null, empty or any other string, including the tracking
		 * prefix "Ghotel", becomes "hotel".
		 */
		public void setMark(String mark)
		{
			if("globalhotel".equals(mark))
			{
				value = mark;
			}
			else 
			{
				value = "hotel";
			}
		}
		
		public String getValue()
		{
			return value;
		}
		
		public boolean equalsMark(ProjectMark projectMark)
		{
			return projectMark != null && value.equals(projectMark.value);
		}
		
		/**
		 * Builds a separate object with the same value, so setMark on the copy leaves the shared
		 * HOTEL and GLOBAL_HOTEL constants untouched.
		 */
		public ProjectMark(ProjectMark clone)
		{
			this.value = clone.value;
		}
	}
	
	/**
	 * The tracking prefix "Ghotel" differs from the mark value "globalhotel", so the two strings
	 * cannot be swapped for each other.
	 */
	private static String getProjectPrefix(Context context) {
		return isGlobalProject(context) ? "Ghotel"
				: "hotel";
	}

	public static void trackEvent(Context context, String fromPage,
			String currentPage) {
		MVTTools.trackClickWithExtra(fromPage, currentPage,
				getProjectPrefix(context));

	}

	public static void trackEvent(Context context, String fromPage,
			String currentPage, String tabIndex, String prams) {
		MVTTools.trackClickDetailed(fromPage, currentPage, tabIndex, prams,
				getProjectPrefix(context));
	}

	public static void trackPage(Context context, String currentPage) {
		MVTTools.trackExpose(currentPage, getProjectPrefix(context));
	}

	public static void trackEvent(Context context, String currentPage,
			String simpleaction, InfoEvent infoEvent) {
		MVTTools.trackInfoWithExtra(currentPage, simpleaction, infoEvent,
				getProjectPrefix(context));
	}
	/**
	 * These context-free overloads read the static HotelMergeUtils.isGlobal flag rather than any
	 * activity mark, so they can report a different prefix from the context overloads on the same
	 * screen.
	 */
	public static void trackEvent(String fromPage,
			String currentPage) {
		MVTTools.trackClickWithExtra(fromPage, currentPage,
				(HotelMergeUtils.isGlobal ?  "Ghotel"
						: "hotel"));

	}

	public static void trackPage(String currentPage) {
		MVTTools.trackExpose(currentPage, (HotelMergeUtils.isGlobal ?  "Ghotel"
				: "hotel"));
	}

	public static void trackEvent(String currentPage,
			String simpleaction,InfoEvent infoEvent) {
		MVTTools.trackInfoWithExtra(currentPage, simpleaction, infoEvent,
				(HotelMergeUtils.isGlobal ?  "Ghotel"
						: "hotel"));
	}
	/*
	 * Callers across the hotel screens name the same three kinds of tracking (click, info event,
	 * page view) in several ways; each name below forwards to trackEvent or trackPage.
	 */
	public static void recordClickEvent(Context context, String fromPage, String currentPage) {
		trackEvent(context, fromPage, currentPage);
	}

	public static void recordClickEvent(String fromPage, String currentPage) {
		trackEvent(fromPage, currentPage);
	}

	public static void recordClickSpot(Context context, String fromPage, String currentPage) {
		trackEvent(context, fromPage, currentPage);
	}

	public static void recordPageEvent(Context context, String fromPage, String currentPage) {
		trackEvent(context, fromPage, currentPage);
	}

	public static void trackPageEvent(Context context, String fromPage, String currentPage) {
		trackEvent(context, fromPage, currentPage);
	}

	public static void trackClick(Context context, String fromPage, String currentPage) {
		trackEvent(context, fromPage, currentPage);
	}

	public static void trackClickEvent(Context context, String fromPage, String currentPage) {
		trackEvent(context, fromPage, currentPage);
	}

	public static void recordEvent(Context context, String fromPage, String currentPage, String tabIndex, String prams) {
		trackEvent(context, fromPage, currentPage, tabIndex, prams);
	}

	public static void trackClickWithParam(Context context, String fromPage, String currentPage, String tabIndex, String prams) {
		trackEvent(context, fromPage, currentPage, tabIndex, prams);
	}

	public static void recordInfoEvent(Context context, String currentPage, String simpleaction, InfoEvent infoEvent) {
		trackEvent(context, currentPage, simpleaction, infoEvent);
	}

	public static void recordInfoEvent(String currentPage, String simpleaction, InfoEvent infoEvent) {
		trackEvent(currentPage, simpleaction, infoEvent);
	}

	public static void sendInfoEvent(Context context, String currentPage, String simpleaction, InfoEvent infoEvent) {
		trackEvent(context, currentPage, simpleaction, infoEvent);
	}

	public static void trackClickWithEvent(Context context, String currentPage, String simpleaction, InfoEvent infoEvent) {
		trackEvent(context, currentPage, simpleaction, infoEvent);
	}

	public static void trackInfoEvent(Context context, String currentPage, String simpleaction, InfoEvent infoEvent) {
		trackEvent(context, currentPage, simpleaction, infoEvent);
	}

	public static void trackInfoEvent(String currentPage, String simpleaction, InfoEvent infoEvent) {
		trackEvent(currentPage, simpleaction, infoEvent);
	}

	public static void trackPageView(Context context, String currentPage) {
		trackPage(context, currentPage);
	}

	/**
	 * Gives the same result as isGlobalProject(Activity): true only for a listener activity whose
	 * mark is "globalhotel".
	 */
	public static boolean isGlobalHotel(Activity activity) {
		return isGlobalProject(activity);
	}

	public static void trackEventStub(String currentPage,
			String simpleaction,InfoEvent infoEvent) {
	}
}
