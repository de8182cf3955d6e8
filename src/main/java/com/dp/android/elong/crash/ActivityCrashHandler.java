/*
 * Lazily creates one shared handler on the first getInstance call; init takes a Context but has an
 * empty body.
 */
package com.dp.android.elong.crash;

import android.content.Context;

public class ActivityCrashHandler {
	
	private ActivityCrashHandler(){};
	private static ActivityCrashHandler instance;
	public static ActivityCrashHandler getInstance() {
		if(instance == null){
			instance = new ActivityCrashHandler();
		}
		return instance;
	}

	public void init(Context ctx) {

	}
}
