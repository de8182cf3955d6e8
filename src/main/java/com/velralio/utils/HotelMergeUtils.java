/*
 * Keeps a process-wide cache from string keys to arbitrary objects for hotel merging, reached
 * through a lazily created singleton. Callers put values in with saveData, read them with
 * getSavedData, or take them out with getAndRemoveSavedData. When removeSavedData leaves the map
 * empty, close() is called.
 */
package com.velralio.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 酒店合并时使用的数据缓存单例
 * 
 */
public class HotelMergeUtils implements Serializable {
	public static boolean isGlobal = false;
	public static boolean isGat = false;
	/**
	 * A plain HashMap, so null keys and values are accepted and access is not synchronized.
	 */
	Map<String, Object> mCachedDataMap = new HashMap<String, Object>();

	/**
	 * 通过静态内部类实现单例，内部类在首次使用时才被加载，而且只被加载一次
	 * 
	 * @return
	 */
	public static HotelMergeUtils getInstance() {
		return GlobalHotelListToHomeDataHelper.instance;
	}

	static class GlobalHotelListToHomeDataHelper {
		static HotelMergeUtils instance = new HotelMergeUtils();
	}

	public void removeSavedData(String key) {
		if (mCachedDataMap != null) {
			mCachedDataMap.remove(key);
		}
		// The map object is kept after it empties, so later saveData calls on the same instance
		// still store values.
		if (mCachedDataMap == null || mCachedDataMap.size() == 0) {
			close();
		}
	}

	public void saveData(String key, Object object) {
		if (mCachedDataMap != null) {
			mCachedDataMap.put(key, object);
		}
	}

	public Object getSavedData(Object key) {
		return mCachedDataMap != null ? mCachedDataMap.get(key) : null;
	}

	public Object getAndRemoveSavedData(Object key) {
		return mCachedDataMap != null ? mCachedDataMap.remove(key) : null;
	}

	public static void close() {

	}

	public static String curTimeZone = "GMT+08";
}
