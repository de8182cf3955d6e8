/*
 * Static helpers that open hotel, flight and web pages from any activity. Hotel and flight screens
 * are plugin activities that Mantis resolves from RouteConfig package and action pairs; a missing
 * plugin throws NameNotFoundException, which each helper catches. Web pages open WebViewActivity
 * with title and url extras. getRejectUrl builds a query string from the local request header, the
 * session token and the given tokens. The activity itself only records its latest instance and a
 * selected item.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.BaseActivity;
import com.velralio.countly.EventReportTools;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.CityDataUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TabHomeActivity extends BaseActivity {
	/**
	 * These values are the request codes passed to startActivityForResult. ACTIVITY_NEWS equals
	 * the literal 8 that both web view launchers use.
	 */
	public static final int ACTIVITY_FLIGHT  = 1;// 机票
	public static final int ACTIVITY_HOTEL   = 0;// 酒店
	public static final int ACTIVITY_LMHOTEL = 13;
	public static final int ACTIVITY_NEWS    = 8;// 新闻消息

	/**
	 * Starts at the hotel tab (0) and is changed only by setItem.
	 */
	private int currentItem = ACTIVITY_HOTEL;
	/**
	 * Each onCreate points this at the newest instance.
	 */
	public static TabHomeActivity s_instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHomeActivity.s_instance = this;
	}

	public void setItem(int item) {
		currentItem = item;
	}

	/**
	 * 开启酒店主页面
	 * @param activity
	 */
	public static void gotoHotelPage(Activity activity) {
		// The report call sits after the try, so the event is sent whether or not the plugin was
		// found.
		try {
    		Intent intent = Mantis.getPluginMainIntentOrThrow(activity,
    				RouteConfig.HotelSearchActivity.getPackageName(),
    				RouteConfig.HotelSearchActivity.getAction());
    		activity.startActivityForResult(intent, ACTIVITY_HOTEL);
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		EventReportTools.reportEvent("bannerId", "HotelSearchActivity");
	}
	
    /**
     * 开启酒店列表页面
     * @param activity
     * @param cityName
     */
	public static void gotoLMHotelPage(Activity activity, String cityName) {
		// On a missing plugin this returns before reporting, so the event is sent only after a
		// successful launch.
		try {
    		Intent intent = Mantis.getPluginMainIntentOrThrow(activity,
    				RouteConfig.HotelListActivity.getPackageName(),
    				RouteConfig.HotelListActivity.getAction());
    		intent.putExtra("search_type", 0);
    		HotelSearchParam hotelSearchParam = new HotelSearchParam();
    		hotelSearchParam.CityName = cityName;
    		hotelSearchParam.CityID = CityDataUtil.getCityIdByName(activity, cityName);
    		hotelSearchParam.Filter = 1;
    		hotelSearchParam.MutilpleFilter = 1460;
    		hotelSearchParam.IsAroundSale = false;
			// The search parameters travel as a JSON string under the HotelSearchParam key, and
			// CityID comes from looking up the city name.
			intent.putExtra("HotelSearchParam",
					JSON.toJSONString(hotelSearchParam));
    		activity.startActivityForResult(intent, ACTIVITY_LMHOTEL);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		EventReportTools.reportEvent("LMHotel", "HotelListActivity");
	}
	
	
    /**
     * 跳转机票页面
     * @param activity
     */
	public static void gotoFlightPage(Activity activity) {
		// The report is inside the try, so the event is sent only after a successful launch.
		try {
    		Intent intent = Mantis.getPluginMainIntentOrThrow(activity,
    				RouteConfig.FlightsSearchActivity.getPackageName(),
    				RouteConfig.FlightsSearchActivity.getAction());
    		activity.startActivityForResult(intent, ACTIVITY_FLIGHT);
    		EventReportTools.reportEvent("bannerId", "FlightsSearchActivity");
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		
	}
	
	/**
	 * 开启一个酒店的详细界面
	 * @param activity
	 * @param hotelId
	 */
	public static void gotoHotelDetailPage(Activity activity, String hotelId) {
		// Uses startActivity, so no result comes back. The hotel id is wrapped in
		// HotelInfoRequestParam and sent as JSON, and the event is sent only on success.
		try {
		Intent intent = Mantis.getPluginMainIntentOrThrow(activity,
    			RouteConfig.HotelDetailsActivity.getPackageName(),
    			RouteConfig.HotelDetailsActivity.getAction());
    	intent.putExtra("type", 1);
    	HotelInfoRequestParam hotelInfoRequestParam = new HotelInfoRequestParam();
    	hotelInfoRequestParam.HotelId = hotelId;
    	intent.putExtra("HotelInfoRequestParam", JSON.toJSONString(hotelInfoRequestParam));
    	intent.putExtra("orderEntrance", 1006);
    	activity.startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		EventReportTools.reportEvent("bannerId", "HotelDetailsActivity");
	}
	
	public static void gotoCustomActivity(Activity activity) {
	}
	
	public static void gotoNewsActivity(final Activity activity) {
	}

	public static void gotoNearByHotelListPage(final Activity activity, String hotelId, String where) {
	}

	/**
	 *
	 * @param activity
	 * @param url
	 * @param title
	 */
	public static void gotoWebViewMessage(Activity activity, String url,
			String title) {
		// Returns without doing anything when Utils.isEmptyValue flags the url.
		if (Utils.isEmptyValue(url)) {
			return;
		}
		// accessWebView returns the url as given; a null result would skip the launch.
		url = accessWebView(activity, url, title);
		if (url != null) {
			startWebView(activity, url, title);
		}
	}

    public static String accessWebView(Activity activity, String url, String title) {
	    return url;
    }

    /**
	 *
	 * @param activity
	 * @param url
	 * @param title
	 */
	public static void startWebView(Activity activity, String url, String title) {
		// Uses request code 8, the same as ACTIVITY_NEWS, and reports the url as the event value.
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		// A title containing "新客" adds the needsession extra that gotoWebViewMessageNeedSession sets.
		if (null != title && title.contains("新客")) {
			intent.putExtra("needsession", true);
		}
		activity.startActivityForResult(intent, 8);
		EventReportTools.reportEvent("bannerId",
				url);
	}
	/**
	 * 开启一个需要登录的webview
	 * @param activity
	 * @param url
	 * @param title
	 */
	public static void gotoWebViewMessageNeedSession(Activity activity, String url,
			String title) {
		if (Utils.isEmptyValue(url)) {
			return;
		}
		// Matches startWebView except that needsession is always set, whatever the title.
		final String strMsg = accessWebView(activity, url, title);
		if (strMsg != null) {
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("url", strMsg);
			intent.putExtra("needsession", true);
			activity.startActivityForResult(intent, 8);
			EventReportTools.reportEvent("bannerId",
					strMsg);
		}
	}

	/**
	 * 只有 redirecturl 做 URL 编码，其余参数原样拼接
	 * @param redirecturl
	 * @param refreshtoken
	 * @param accesstoken
	 * @return
	 */
	public static String getRejectUrl(String redirecturl, String refreshtoken,
			String accesstoken) {
		// ChannelId, ClientType and OsVersion come from the locally stored header. The version
		// parameter carries OsVersion, and errorurl, orderno and callbackurl are left empty.
		JSONObject header = JSONInterfaceManager.readLocalHeader();
		String channel = header.getString("ChannelId");
		String clientType = header.getString("ClientType");
		String osVersion = header.getString("OsVersion");
		String params = "errorurl=&orderno=&accesstoken=" + accesstoken + "&refreshtoken=" + refreshtoken
				+ "&sessiontoken=" + User.getInstance().getSessionToken() + "&channel=" + channel
				+ "&clienttype=" + clientType + "&version=" + osVersion + "&callbackurl=";
		String query;
		try {
			// URLEncoder uses form encoding, so a redirecturl of "a b&c" becomes "a+b%26c".
			query = params + "&redirecturl=" + URLEncoder.encode(redirecturl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is a fallback that appends the url
			// without encoding.
			query = params + "&redirecturl=" + redirecturl;
			e.printStackTrace();
		}
		return AppConstants.B + "?" + query;
	}
}
