/*
 * Analytics helpers that send each click, expose and info event to two trackers: MvtToSavior and
 * the Track singleton built on the app context. Click methods pass their extras only to
 * MvtToSavior and give Track a fresh, empty Event. Info methods also copy hid and hcty from the
 * InfoEvent and pass its etinf payload to Track as a separate string. stripJsonQuotes turns JSON
 * text into the strings Track receives. The class also holds channel values, an A/B test lookup,
 * and a hotel-list value cached in memory and kept in the "mvt_tool" preferences.
 */
package com.velralio.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.te.proxy.impl.GlobalsInit;
import com.dp.android.elong.Globals;
import com.velralio.android.tracelessdot.MvtToSavior;
import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.InfoEvent;
import com.qualerel.abtest.ABTest;
import com.qualerel.track.Track;

public class MVTTools {

	/**
	 * These are defaults; the setters below replace them in memory only and never persist them.
	 */
	public static String primaryChannel = "20000";
	public static String secondaryChannel = "10000";
	public static String currentChannel;

	public static String appName = getAppName();

	public final static String getEmptyString() {
		return "";
	}

	/**
	 * APP_NAME名称
	 * 
	 */
	public final static String getAppName() {
		return "tcspeedandroid";
	}

	public static void trackClick(String key, String loc) {
		MvtToSavior.trackDefaultClick(key, loc);

		// Track receives a formatted blank Event, not key- or loc-specific data.
		Event event = createEvent();
		String eventDataStr = formatEventData(event);
		Track.getInstance(GlobalsInit.getAppContext()).trackNamedEvent(key,
				"click", loc, eventDataStr, null);

	}

	/**
	 * mvt统计，type: click ExtraData:追加数据（不定长）
	 * 
	 * @param key
	 * @param loc
	 * @param extio
	 */
	public static void trackClickWithExtra(String key, String loc, String extio) {
		// extio reaches only MvtToSavior; Track gets the same data as in trackClick.
		MvtToSavior.trackClick(key, loc, extio);
		Event event = createEvent();
		String eventDataStr = formatEventData(event);
		Track.getInstance(GlobalsInit.getAppContext()).trackNamedEvent(key,
				"click", loc, eventDataStr, null);

	}

	/**
	 * mvt统计，type: click ExtraData:追加数据（定长）
	 * 
	 * @param key
	 * @param loc
	 * @param seq
	 * @param itemcount
	 * @param extio
	 */
	public static void trackClickDetailed(String key, String loc, String seq,
			String itemcount, String extio) {
		MvtToSavior.trackClickWithExtras(key, loc, extio, seq, itemcount);

		Event event = createEvent();
		String eventDataStr = formatEventData(event);
		Track.getInstance(GlobalsInit.getAppContext()).trackNamedEvent(key,
				"click", loc, eventDataStr, null);

	}

	/**
	 * mvt统计，type: expose
	 * 
	 * @param key
	 * @param loc
	 */
	public static void trackExpose(String key, String loc) {
		MvtToSavior.trackPageView(key, loc);
		Track.getInstance(GlobalsInit.getAppContext()).trackPage(key);

	}

	/**
	 * mvt统计，type: info
	 * 
	 * @param key
	 * @param loc
	 * @param event
	 */
	public static void trackInfo(String key, String loc, InfoEvent event) {

		trackInfoWithExtra(key, loc, event, null);
	}

	/**
	 * mvt统计，type: info；activity 参数不参与统计
	 * 
	 * @param activity
	 * @param key
	 * @param loc
	 * @param event
	 */
	public static void trackInfoWithActivity(Activity activity, String key,
			String loc, InfoEvent event) {
		trackInfoWithExtra(key, loc, event, null);
	}

	/**
	 * mvt统计，type: info 携带extra数据
	 * 
	 * @param key
	 * @param loc
	 * @param event
	 * @param extio
	 */
	public static void trackInfoWithExtra(String key, String loc,
			InfoEvent event, String extio) {

		MvtToSavior.trackInfo(key, loc, event, extio);

		String eventDataStr;
		// If etinf is a JSONObject, its JSON text is used; if it is a String, it is used as is;
		// any other value, or a missing key, gives null.
		if (event.containsKey("etinf")) {
			Object etinf = event.get("etinf");
			if (etinf != null && etinf instanceof JSONObject) {
				eventDataStr = ((JSONObject) etinf).toJSONString();
			} else if (etinf instanceof String) {
				eventDataStr = (String) etinf;
			} else {
				eventDataStr = null;
			}
		} else {
			eventDataStr = null;
		}

		// Only hid and hcty are carried over, so other InfoEvent keys do not appear in
		// eventDataStr2.
		Event mMVTEvent = mergeEvents(createEvent(), event);
		String eventDataStr2 = formatEventData(mMVTEvent);

		Track.getInstance(GlobalsInit.getAppContext()).trackNamedEvent(key,
				"info", loc, eventDataStr2, formatInfoString(eventDataStr));

	}

	// format InfoEvent
	private static String formatInfoString(String jsonStr) {
		return stripJsonQuotes(jsonStr);
	}

	private static String formatEventData(Event jsonEvent) {

		return stripJsonQuotes(jsonEvent.toJSONString());
	}

	/**
	 * Null or empty input is returned unchanged, and "{}" becomes null. A leading quote is dropped
	 * and the escaped quotes after it are unescaped, then a trailing quote is dropped, and any \"
	 * still left is deleted. For example, the quoted text "{\"a\":1}" becomes {"a":1}, while the
	 * unquoted {\"a\":1} becomes {a:1}.
	 */
	private static String stripJsonQuotes(String originalStr) {

		if (TextUtils.isEmpty(originalStr)) {
			return originalStr;
		}

		if ("{}".equals(originalStr)) {
			return null;
		}

		if (originalStr.startsWith("\"")) {
			originalStr = originalStr.substring(1, originalStr.length()).replace(
					"\\\"", "\"");
		}
		if (originalStr.endsWith("\"")) {
			originalStr = originalStr.substring(0, originalStr.length() - 1);
		}

		return originalStr.replace("\\\"", "");
	}

	private static Event createEvent() {
		return new Event();
	}

	private static Event mergeEvents(Event basicEvent, Event additionalEvent) {

		if (basicEvent != null && additionalEvent != null) {
			copyEventField(basicEvent, additionalEvent, "hid");
			copyEventField(basicEvent, additionalEvent, "hcty");
		}
		return basicEvent;
	}

	private static void copyEventField(Event targetEvent, Event sourceEvent,
			String fieldName) {
		if (sourceEvent.containsKey(fieldName)) {
			targetEvent.put(fieldName, sourceEvent.get(fieldName));
		}
	}

	private static String[] alphabet = { "Z", "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y" };

	/**
	 * Returns only third; first and second are ignored.
	 */
	public static String pickThirdArg(String first, String second, String third) {
		return third;
	}

	/**
	 * Uses Globals.getContext(), whereas the tracking calls use GlobalsInit.getAppContext().
	 */
	public static String getAbTestValue(String testKey) {
		return ABTest.getAbValue(Globals.getContext(), testKey);
    }

	public static void setPrimaryChannel(String channel) {
		primaryChannel = channel;
	}

	public static String getPrimaryChannel() {
		return primaryChannel;
	}

	public static void setSecondaryChannel(String channel) {
		secondaryChannel = channel;
	}

	public static String getSecondaryChannel() {
		return secondaryChannel;
	}

    public static void setCurrentChannel(String channel) {
        currentChannel = channel;
    }

    public static String getCurrentChannel() {
        return currentChannel;
	}

	/**
	 * Starts unset so the stored value is loaded; the fallback "10000" differs from the "20000"
	 * that saveHotelListIf stores for empty input.
	 */
	private static String hotelListIf = null;

	/**
	 * Null or empty input is stored as "20000". commit() writes the value synchronously.
	 */
	public static void saveHotelListIf(String umengIf) {
		if (StringUtils.isEmpty(umengIf)) {
			hotelListIf = "20000";
		} else {
			hotelListIf = umengIf;
		}
		Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
				.edit().putString("HotelListLastIf", hotelListIf).commit();
	}

	public static String getHotelListIf() {

		// Preferences are read while the field is unset, at first use or after clearHotelListIf.
		// With no value stored, the default "10000" is used.
		if (TextUtils.isEmpty(hotelListIf))
			hotelListIf = Globals.getContext()
					.getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
					.getString("HotelListLastIf", "10000");

		return hotelListIf;
	}

	/**
	 * 清空内存中和本地保存的hotelListIf
	 */
	public static void clearHotelListIf() {
		// After both are cleared, the next getHotelListIf call finds nothing stored and returns
		// "10000".
		hotelListIf = null;
		Globals.getContext().getSharedPreferences("mvt_tool", Context.MODE_PRIVATE)
				.edit().remove("HotelListLastIf").commit();
	}
}
