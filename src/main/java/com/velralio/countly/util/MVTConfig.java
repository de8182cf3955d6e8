/*
 * Holds an Android Context exposed only through a getter.
 */
package com.velralio.countly.util;

import android.content.Context;

public class MVTConfig {

	private Context context;

	public Context getContext() {
		return context;
	}

}
