/*
 * Reads the context from MVTUtils' config once, when the class initializes.
 */
package com.velralio.abtest.utils;

import android.content.Context;

import com.velralio.countly.MVTUtils;

public class TelephoManagerUtils {
	private static Context context = MVTUtils.getConfig().getContext();
}
