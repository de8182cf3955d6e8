/*
 * Static maps shared across the web module; putObject, getObject and removeObject all work on
 * cachedObjects.
 */
package com.qualerel.android.module.webapp;

import android.text.TextUtils;

import com.qualerel.android.module.webapp.utils.handler.IH5CallNative;

import java.util.HashMap;

public class WebappCache {

	/** h5调用native的接口 **/
	public static IH5CallNative h5CallNative;

	/**
	 * Not read by getObject, which reads cachedObjects.
	 */
	private static HashMap<String, Object> sessionObjects = new HashMap<String, Object>();

	private static HashMap<String, Object> cachedObjects = new HashMap<String, Object>();
	
	public static HashMap<Integer, String> idToNameMap = new HashMap<Integer, String>();

	public static boolean putObject(String key, Object obj) {
		// Always returns true; a repeated key replaces the old value.
		cachedObjects.put(key, obj);
		return true;
	}

	public static Object getObject(String key) {
		// A null or empty key reads as null and is ignored by removeObject.
		if(!TextUtils.isEmpty(key)){
			return cachedObjects.get(key);
		}else{
			return null;
		}
		
	}

	public static void removeObject(String key) {
		if(!TextUtils.isEmpty(key)){
			cachedObjects.remove(key);
		}
	}
	
}
