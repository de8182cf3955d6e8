/*
 * Answers A/B experiment queries with fixed values: each group getter returns "A" and each flag or
 * feature check returns true, whatever context or arguments are passed. No method reads stored
 * state, touches the context or can fail, so results never differ between calls, users or devices,
 * and callers always take the group A or enabled branch.
 */
package com.velralio.hotel.utils;

import android.content.Context;

import com.velralio.abtest.ABTTools;

public class ABTUtils {

	private static ABTTools.Result result;

	/**
	 * Code that branches on another group name is never reached through this method.
	 */
	public static String getAbGroup(Context context) {
		return "A";
	}

	public static boolean isAbEnabled(Context context) {
		return true;
	}

	public static boolean isAbFlagC(Context mContext) {
		return true;
	}

	/**
	 * Both boolean arguments are ignored, so every call matches getAbGroup.
	 */
	public static String getAbGroupFor(Context context, boolean isEnabled,
			boolean isCacheEnabled) {
		return "A";
	}

	/**
	 * Ignores its arguments and, like isAbEnabled, always reports enabled.
	 */
	public static boolean isAbEnabledFor(Context context, boolean isEnabled,
			boolean isCacheEnabled) {
		return true;
	}

	public static boolean isAbFlagCFor(Context context, boolean isEnabled,
			boolean isCacheEnabled) {
		return true;
	}

	/**
	 * This and each following isAbFlag method return true unconditionally.
	 */
	public static boolean isAbFlagD(Context context) {
		return true;
	}

	public static boolean isAbFlagE(Context context) {
		return true;
	}

	public static boolean isAbFlagF(Context context) {
		return true;
	}

	public static boolean isAbFlagG(Context context) {
		return true;
	}

	public static boolean isAbFlagH(Context context) {
		return true;
	}

	public static boolean isAbFlagI(Context context) {
		return true;
	}

	public static boolean isAbFlagJ(Context context) {
		return true;
	}

	public static boolean isAbFlagK(Context context) {
		return true;
	}

	public static boolean isAbFlagL(Context context) {
		return true;
	}

	public static boolean isAbFlagM(Context context) {
		return true;
	}
	
	public static boolean isAbFlagN(Context context){
		return true;
	}
	
	public static boolean isAbFlagO(Context context){
		return true;
	}

	/** Share experiments (detail page share window, direct share, sales share) and rate-plan titles: on, as every flag here. */
	public static boolean isShareWindowEnabled(Context context) {
		return true;
	}

	/**
	 * Context is ignored; the result does not depend on any setting.
	 */
	public static boolean isDirectShareTest(Context context) {
		return true;
	}

	public static boolean isSalesShareEnabled(Context context) {
		return true;
	}

	public static boolean isRpTitleEnabled(Context context) {
		return true;
	}

	/** 首页搜索用新版 UI */
	public static boolean isNewSearchUI(Context context) {
		return true;
	}

	/** 首页定位后直接按附近搜索 */
	public static boolean isLocateToSearch(Context context) {
		return true;
	}

	/** 选择城市页用新版“当前位置”展示 */
	public static boolean isNewCurrentShow(Context context) {
		return true;
	}

	/** 定位到当前城市时自动切到附近搜索 */
	public static boolean isNearbyAutoSearch(Context context) {
		return true;
	}
	/** Order page experiments (entitlement cloud in the price, new mileage, new promotion style): on, as every flag here. */
	public static boolean isEntitlementCloudInPrice(Context context) {
		return true;
	}

	/**
	 * Context is unused; this answer is constant for every caller.
	 */
	public static boolean isNewMileageAbTest(Context context) {
		return true;
	}

	public static boolean isNewPromotionStyle(Context context) {
		return true;
	}
}
