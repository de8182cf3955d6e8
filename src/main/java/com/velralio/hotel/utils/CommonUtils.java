/*
 * Two helpers built on the application context: one asks ActivityManager whether this app's
 * process is in the foreground, and the other renders any view into a bitmap after measuring it at
 * its natural size.
 */
package com.velralio.hotel.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.velralio.base.BaseApplication;

import java.util.List;

/**
 * 公共工具类
 * 
 */
public class CommonUtils {
	
	/**
	 * 判断app是否处于前台
	 */ 
	@SuppressWarnings("deprecation")
	public static boolean isAppForeground ()
	{
		// Returns false when the service or the list of running processes is unavailable or empty.
		ActivityManager activityManager = (ActivityManager) BaseApplication
				.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager == null)
		{
			return false;
		}

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();

		if (appProcesses == null || appProcesses.size() == 0)
		{
			return false;
		}

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
		{
			// Only a process whose name equals the package name and whose importance is foreground
			// counts.
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& appProcess.processName.equals(BaseApplication.getContext().getPackageName()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 *  获取任意控件对应的截图，无需调用measure和layout方法
	 */
	public static Bitmap captureViewBitmap(View v) {
		// The view is measured without limits, laid out at that size from 0,0 and drawn over
		// white; a zero width or height makes createBitmap throw.
		int[] ms = measureView(v);
		int w = ms[0];
		int h = ms[1];
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		c.drawColor(Color.WHITE);
		v.layout(0, 0, w, h);
		v.draw(c);
		return bitmap;
	}
	
	/**
	 * 测量View的宽高
	 * @param view 需要测量的view
	 * @return 0 = width，1 = height
	 */
	public static int[] measureView(View view) {
		// UNSPECIFIED with size 0 lets the view report the size it wants, with no parent limit.
		int width = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(width, height);
		return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
	}

}
