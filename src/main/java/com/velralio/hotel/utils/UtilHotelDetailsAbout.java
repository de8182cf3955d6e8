/*
 * Copies a hotel list entry into a lightweight HotelDetailsResponseNew and stores it under the key
 * "hotelDetailsData" in either an Intent or a Bundle. It also builds the Intent that opens
 * HotelDetailsActivityNew and records analytics events for the details and booking pages.
 * HotelEnvironmentUtils.init(context) decides both whether the list picture is copied and which
 * event names are used.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.engine.HotelImageSimple;
import com.velralio.hotel.entity.HotelCommentResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.scancode.ScanCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店详情相关跳转，酒店详情，酒店预定
 */
public class UtilHotelDetailsAbout {

	/**
	 * 简易酒店详情封装
	 * 
	 * @param intent
	 */
	public static void putHotelDetails(Intent intent, HotelListItem item, Context context) {
		// The Bundle overload repeats these same steps, so any change to the copied fields must be
		// made in both.
		HotelDetailsResponseNew hdrn = new HotelDetailsResponseNew();
		hdrn.setName(item.getHotelName());
		hdrn.setAddress(item.getAddress());
		hdrn.setTrafficInfo(item.getTrafficInfo());
		hdrn.setStar(item.getNewStarCode());
		// The image count is set to 1 even when no image list is attached below.
		hdrn.setImagesCount(1);
		hdrn.setLocation(item.getHotelLocationInfo());

		// The picture becomes a one-element image list only when its URL is non-empty and
		// HotelEnvironmentUtils.init returns true; otherwise the image list is left unset.
		if (StringUtils.isNotEmpty(item.getPicUrl()) && HotelEnvironmentUtils.init(context)) {
			List<HotelImageSimple> imgList = new ArrayList<HotelImageSimple>();
			HotelImageSimple img = new HotelImageSimple();
			img.setImageUrl(item.getPicUrl());
			imgList.add(img);
			hdrn.setImgList(imgList);
		}

		hdrn.setRankList(item.getRankList());
		HotelCommentResponse comment = new HotelCommentResponse();
		comment.setCommentDes(item.getCommentDes());
		comment.setTotalCount(item.getTotalCommentCount());
		comment.setGoodCommentCount(item.getGoodCommentCount());
		comment.setBadCommentCount(item.getBadCommentCount());
		// A missing comment score falls back to 4.0, while a present one is unboxed with
		// doubleValue.
		comment.setCommentScore(item.getCommentScore() == null ? 4.0 : item.getCommentScore().doubleValue());

		hdrn.setComment(comment);
		intent.putExtra("hotelDetailsData", hdrn);
	}

	/**
	 * 简易酒店详情封装
	 * 
	 * @param bundle
	 */
	public static void putHotelDetails(Bundle bundle, HotelListItem item, Context context) {
		HotelDetailsResponseNew hdrn = new HotelDetailsResponseNew();
		hdrn.setName(item.getHotelName());
		hdrn.setAddress(item.getAddress());
		hdrn.setTrafficInfo(item.getTrafficInfo());
		hdrn.setStar(item.getNewStarCode());
		hdrn.setImagesCount(1);
		hdrn.setLocation(item.getHotelLocationInfo());

		if (StringUtils.isNotEmpty(item.getPicUrl()) && HotelEnvironmentUtils.init(context)) {
			List<HotelImageSimple> imgList = new ArrayList<HotelImageSimple>();
			HotelImageSimple img = new HotelImageSimple();
			img.setImageUrl(item.getPicUrl());
			imgList.add(img);
			hdrn.setImgList(imgList);
		}

		hdrn.setRankList(item.getRankList());
		HotelCommentResponse comment = new HotelCommentResponse();
		comment.setCommentDes(item.getCommentDes());
		comment.setTotalCount(item.getTotalCommentCount());
		comment.setGoodCommentCount(item.getGoodCommentCount());
		comment.setBadCommentCount(item.getBadCommentCount());
		comment.setCommentScore(item.getCommentScore() == null ? 4.0 : item.getCommentScore().doubleValue());

		hdrn.setComment(comment);
		// putSerializable requires HotelDetailsResponseNew to be Serializable, and the key matches
		// the one the Intent overload uses.
		bundle.putSerializable("hotelDetailsData", hdrn);

	}

	/**
	 * Each call clears codeFlag on the shared ScanCodeUtils instance before returning the Intent,
	 * so opening details this way always resets that flag.
	 */
	public static Intent createDetailsIntent(Context context) {
		Intent intent = new Intent(context, HotelDetailsActivityNew.class);
		ScanCodeUtils.getInstance().codeFlag = false;
		return intent;
	}

	/**
	 * The JSON is attached under "etinf" only when it is non-null; the event name gets a "tc_"
	 * prefix when HotelEnvironmentUtils.init is true, and the label is passed through unchanged.
	 */
	public static void trackDetailPageEvent(Context mContext, JSONObject json, String label) {
		InfoEvent event = new InfoEvent();
		if (json != null) {
			event.put("etinf", json);
		}
		if (HotelEnvironmentUtils.init(mContext)) {
			HotelAnalyticsEventTools.trackEvent(mContext, "tc_hotelDetailPage", label, event);
		} else {
			HotelAnalyticsEventTools.trackEvent(mContext, "hotelDetailPage", label, event);
		}
	}

	/**
	 * Follows the same rule as the details-page tracker, with bookhotelPage as the base event
	 * name.
	 */
	public static void trackBookPageEvent(Context mContext, JSONObject json, String label) {
		InfoEvent event = new InfoEvent();
		if (json != null) {
			event.put("etinf", json);
		}
		if (HotelEnvironmentUtils.init(mContext)) {
			HotelAnalyticsEventTools.trackEvent(mContext, "tc_bookhotelPage", label, event);
		} else {
			HotelAnalyticsEventTools.trackEvent(mContext, "bookhotelPage", label, event);
		}
	}
}
