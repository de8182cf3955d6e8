/*
 * Converts between pixels and density-independent units and reports the screen size from the
 * display metrics. The display density is read from the first context used and kept in a static
 * field shared by both conversions. A null context falls back to the application context.
 */
package com.velralio.base.utils;

import android.content.Context;

import com.velralio.base.BaseApplication;

public class DensityUtil {
	/**
	 * Zero means not yet read; after the first conversion the value is reused even if a later
	 * context differs.
	 */
	private static float density = 0;
	private static float	scaledDensity = 0;
	public static int pxToDip(Context c, float pxValue) {
		if(c==null){
			c = BaseApplication.getContext();
		}
		if(density==0){
			density = c.getResources().getDisplayMetrics().density;
		}
		// Adding 0.5 before truncating rounds positive results to the nearest integer: 15 px at
		// density 2.0 gives 7.5 + 0.5 = 8.
		return (int) (pxValue / density + 0.5f);
	}

	public static int dipToPx(Context c, float dipValue) {
		if(c==null){
			c = BaseApplication.getContext();
		}
		if(density==0){
			density = c.getResources().getDisplayMetrics().density;
		}
		// At density 2.75, 10 dip gives 27.5 + 0.5 = 28 px.
		return (int) (dipValue * density + 0.5f);
	}

	/**
	 * 返回屏幕宽度
	 * @param context 上下文
	 * @return int 宽度
	 */
	public static int getScreenWidth(Context context){
		// Unlike the conversions, there is no fallback here, so the context must be non-null.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 返回屏幕高度
	 * @param context 上下文
	 * @return int 高度
	 */
	public static int getScreenHeight(Context context){
		return context.getResources().getDisplayMetrics().heightPixels;
	}

}
