/*
 * Turns route targets into a package and action pair and, for the order detail, list, detail,
 * transfer, flow, comment and ranking pages, an IRouteAdapter that copies a JSON parameter string
 * into Bundle extras for the target activity. Each adapter parses the JSON with fastjson and puts
 * typed extras: order numbers as long, dates as Calendar, and search or request beans as JSON
 * strings. Each adapter catches any Exception, so a malformed parameter leaves the bundle holding
 * only the extras put before the failure. The list and detail adapters fall back on the
 * "new_hotel_search_city" shared preferences for the city. Three adapters then copy the shunt
 * source from the bundle into the static ShuntConstant.shuntDefaultValue. Entries built from a
 * plain package name and action carry no adapter.
 */
package com.velralio.hotel.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.BaseApplication;
import com.velralio.common.route.interfaces.IRouteAdapter;
import com.velralio.common.route.interfaces.IRouteAdapterWrapper;
import com.velralio.common.route.interfaces.IRouteConfig;
import com.velralio.hotel.entity.CommentHotelInfo;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Each constant is one route target exposed through IRouteAdapterWrapper; the routing layer reads
 * the package, the action and the optional adapter through the getters at the end of the enum.
 */
public enum ActivityConfig implements IRouteAdapterWrapper {

	/**
	 * 填写发票信息
	 */
	HotelOrderInvoiceActivity("com.velralio.android.myelong",
			"HotelOrderInvoiceActivity"),
	
	 /**订单取消特殊申请入口*/
    CancelOrderSpecialApplyActivity("com.velralio.android.myelong", "CancelOrderSpecialApplyActivity"),

	/**
	 * 查看发票信息
	 */
	InvoiceFillinActivity("com.velralio.android.myelong",
			"InvoiceFillinActivity"),
	/**
	 * 预定酒店发票编辑入口
	 */
	ReserveInvoiceFillInActivity("com.velralio.android.myelong",
			"ReserveInvoiceFillInActivity"),
	/**
	 * 
	 * 预定酒店发票信息查看入口
	 */
	InvoicePreviewActivity("com.velralio.android.myelong",
			"InvoicePreviewActivity"),

	/**
	 * 收银台
	 */
	HotelGotoPayment("com.velralio.android.hotel", "HotelGotoPayment"),

	/**
	 * 酒店订单详情
	 */
	HotelOrderDetailsActivity(RouteConfig.HotelOrderDetailsActivity,
			new IRouteAdapter() {
				@Override
				public void onAdapter(Bundle bundle, String jsonParam) {
					// orderFrom defaults to 0 when the key is absent, and a missing "from" also
					// reads as 0 through getIntValue.
					try {
						if (!TextUtils.isEmpty(jsonParam)) {
							JSONObject jsonObject = JSONObject
									.parseObject(jsonParam);
							String orderNo = jsonObject.getString("orderNo");
							int orderFrom = 0;
							if (jsonObject.containsKey("orderFrom")) {
								orderFrom = jsonObject.getIntValue("orderFrom");
							}
							String phone = jsonObject.getString("phoneNo");
							String token = jsonObject.getString("phoneToken");
							bundle.putInt("bundle_key_4_order_from", orderFrom);
							int from = jsonObject.getIntValue("from");
							// Only from == 1 marks the source as "usercenter" and copies the phone
							// number and token; any other value leaves those three keys unset.
							if (from == 1) {
								bundle.putString("from", "usercenter");
								bundle.putString("mobile", phone);
								bundle.putString("token", token);
							}
							// orderNo arrives as a string and is stored as a long; a non-numeric
							// value throws NumberFormatException and is caught below, after
							// orderFrom and the usercenter extras have already been put.
							if (!TextUtils.isEmpty(orderNo)) {
								bundle.putLong("OrderNo",
										Long.parseLong(orderNo));
							}
						}
						// Runs even when jsonParam is empty. It falls back to shuntValueSixtyThree
						// when the bundle has no shunt source. The target is a shared static, so
						// whichever adapter ran last decides its value.
						ShuntConstant.shuntDefaultValue = bundle
								.getString(
										ShuntConstant.shuntFromKey,
										ShuntConstant.shuntValueSixtyThree);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}),

	/**
	 * 酒店列表
	 */
	HotelListActivity(RouteConfig.HotelListActivity, new IRouteAdapter() {
		@Override
		public void onAdapter(Bundle bundle, String jsonParam) {
			try {
				// Renames the lower-case date keys to capitalised ones before the text is bound to
				// HotelSearchParam below. The replacement matches the quoted text anywhere in the
				// string, including inside values.
				jsonParam = jsonParam.replace("\"checkInDate\"",
						"\"CheckInDate\"");
				jsonParam = jsonParam.replace("\"checkOutDate\"",
						"\"CheckOutDate\"");
				if (!TextUtils.isEmpty(jsonParam)) {
					JSONObject jsonObject = JSONObject
							.parseObject(jsonParam);
					// The same text is parsed twice: once as a tree for single-field lookups, and
					// once as a HotelSearchParam bean that is then adjusted field by field.
					HotelSearchParam mHotelSearchParam = JSON
							.parseObject(jsonParam, HotelSearchParam.class);
					mHotelSearchParam.needDynamicJoint = jsonObject
							.getString("needDynamicJoint");
					if (jsonObject.containsKey("benifitType")) {
						mHotelSearchParam.benifitType = jsonObject.getIntValue("benifitType");
					}
					String cityName = jsonObject.getString("cityName");
					// Applies only when needDynamicJoint is "1" and the stored "isGat" preference
					// is true. If a city ID is found for the name and the "CN" whitelist check
					// passes, that city is used; otherwise the code falls back to "北京" with ID
					// "0101". Both branches reset needDynamicJoint to "0".
					if (mHotelSearchParam.needDynamicJoint != null
							&& mHotelSearchParam.needDynamicJoint.equals("1")) {
						SharedPreferences preferences = BaseApplication
								.getContext()
								.getSharedPreferences("new_hotel_search_city",
										Context.MODE_PRIVATE);
						boolean isGat = preferences.getBoolean("isGat", false);
						if (isGat) {
							String gatCityId = CityUtils
									.getGatCityIdByName(cityName);
							if (!TextUtils.isEmpty(gatCityId)
									&& HotelIhotelTogetherABUtils
											.checkCityWhiteList("CN")) {
								mHotelSearchParam.needDynamicJoint = "0";
								mHotelSearchParam.setCityName(cityName);
								mHotelSearchParam.setCityID(gatCityId);
								bundle.putBoolean("isGat", true);
								bundle.putBoolean("isGlobal", false);
							} else {
								mHotelSearchParam.needDynamicJoint = "0";
								mHotelSearchParam.setCityName("北京");
								mHotelSearchParam.setCityID("0101");
								bundle.putBoolean("isGat", false);
								bundle.putBoolean("isGlobal", false);
							}
						}
					}
					// This block runs after the one above and can overwrite its city. A name for
					// which containsHotelKeyword is true repeats the same lookup and fallback. Any
					// other name is only copied over, so the city ID bound from the JSON is kept.
					if (!TextUtils.isEmpty(cityName)) {
						if (HotelUtils.containsHotelKeyword(cityName)) {
							String gatCityId = CityUtils
									.getGatCityIdByName(cityName);
							if (!TextUtils.isEmpty(gatCityId)
									&& HotelIhotelTogetherABUtils
											.checkCityWhiteList("CN")) {
								mHotelSearchParam.setCityName(cityName);
								mHotelSearchParam.setCityID(gatCityId);
								bundle.putBoolean("isGat", true);
								bundle.putBoolean("isGlobal", false);
							} else {
								mHotelSearchParam.setCityName("北京");
								mHotelSearchParam.setCityID("0101");
								bundle.putBoolean("isGat", false);
								bundle.putBoolean("isGlobal", false);
							}
						} else {
							mHotelSearchParam
									.setCityName(jsonObject.getString("cityName"));
						}
					} else {
						// With no cityName, the last general search city and its ID come from
						// preferences, but only when the stored "isGat" flag is false; otherwise
						// the bean-bound values stay.
						SharedPreferences preferences = BaseApplication
								.getContext()
								.getSharedPreferences("new_hotel_search_city",
										Context.MODE_PRIVATE);
						String cityNameSH = preferences.getString(
								"hotelsearch_general_city", null);
						String cityIDSH = preferences.getString(
								"hotelsearch_general_cityid", "");
						boolean isGat = preferences.getBoolean("isGat", false);
						if (!isGat) {
							mHotelSearchParam.setCityName(cityNameSH);
							mHotelSearchParam.setCityID(cityIDSH);
						}
					}
					// Each non-null filter becomes a FilterItemResult built from typeId, id and
					// nameCn. A single promotion-type filter is enough to clear showXinKe, which
					// is forwarded below as notShowXinKeTag = true.
					String filtersStr = jsonObject.getString("filters");
					List<HotelFilterInfo> filtersList = JSONArray.parseArray(
							filtersStr, HotelFilterInfo.class);
					List<FilterItemResult> resultList = new ArrayList<FilterItemResult>();
					boolean showXinKe = true;
					if (null != filtersList && filtersList.size() > 0) {
						for (int i = 0; i < filtersList.size(); i++) {
							HotelFilterInfo filterInfo = filtersList.get(i);
							if(filterInfo != null){
								FilterItemResult filterItemResult = new FilterItemResult();
								filterItemResult.setTypeId(filterInfo.getTypeId());
								filterItemResult.setFilterId(filterInfo.getId());
								filterItemResult.setFilterName(filterInfo.getNameCn());
								resultList.add(filterItemResult);
								if(filterInfo.typeId == FilterItemResult.FILTER_TYPE_PROMOTION){
									showXinKe = false;
								}
							}
							
						}
					}
					// The region is a single object appended after the filters, and it takes its
					// name from typeNameCn rather than nameCn.
					String regionStr = jsonObject.getString("region");
					HotelFilterInfo mHotelRegionInfo = JSON.parseObject(
							regionStr, HotelFilterInfo.class);
					if (mHotelRegionInfo != null) {
						FilterItemResult filterItemResult = new FilterItemResult();
						filterItemResult.setTypeId(mHotelRegionInfo.getTypeId());
						filterItemResult.setFilterId(mHotelRegionInfo.getId());
						filterItemResult.setFilterName(mHotelRegionInfo.getTypeNameCn());
						resultList.add(filterItemResult);
					}
					// The list is set only when it is non-empty, so without filters or a region
					// the bean keeps whatever list it was bound with.
					if (resultList.size() > 0) {
						mHotelSearchParam.setFilterItemResultList(resultList);
					}
					// Price and star codes come from the nested "priceStar" object when present,
					// otherwise from top-level fields; a missing price reads as 0 through
					// getIntValue.
					JSONObject priceStarJson = jsonObject.getJSONObject("priceStar");
					if (null != priceStarJson) {
						mHotelSearchParam.setLowestPrice(priceStarJson
								.getIntValue("minPrice"));
						mHotelSearchParam.setHighestPrice(priceStarJson
								.getIntValue("maxPrice"));
						List<Integer> starList = JSONArray.parseArray(
								priceStarJson.getString("starCodes"), Integer.class);
						// Star codes are joined with commas with no trailing separator, e.g. [3,
						// 4, 5] gives "3,4,5", and an empty array gives "".
						String starStr = "";
						if (null != starList && starList.size() >= 0) {
							for (int i = 0; i < starList.size(); i++) {
								if (i == 0) {
									starStr = starStr + starList.get(i);
								} else {
									starStr = starStr + "," + starList.get(i);
								}
							}
							mHotelSearchParam.setStarCode(starStr);
						}
					} else {
						mHotelSearchParam.setLowestPrice(jsonObject
								.getIntValue("minPrice"));
						mHotelSearchParam.setHighestPrice(jsonObject
								.getIntValue("maxPrice"));
						List<Integer> starList = JSONArray.parseArray(
								jsonObject.getString("starCodes"), Integer.class);
						String starStr = "";
						if (null != starList && starList.size() >= 0) {
							for (int i = 0; i < starList.size(); i++) {
								if (i == 0) {
									starStr = starStr + starList.get(i);
								} else {
									starStr = starStr + "," + starList.get(i);
								}
							}
							mHotelSearchParam.setStarCode(starStr);
						}
					}
					// A non-empty keyword is wrapped in a HotelKeyword that carries only its name.
					String keywordStr = jsonObject.getString("keyword");
					if (!TextUtils.isEmpty(keywordStr)) {
						HotelKeyword hotelKeyword = new HotelKeyword();
						hotelKeyword.setName(keywordStr);
						mHotelSearchParam.setKeywordPara(hotelKeyword);
					}

					// The bean goes into the bundle as a Gson JSON string under
					// "HotelSearchParam", even though putSerializable is used. extra_indexfrom =
					// false and isOuterLink = true are put alongside it.
					Gson gson = new Gson();
					bundle.putSerializable("HotelSearchParam",
							gson.toJson(mHotelSearchParam));
					bundle.putBoolean("extra_indexfrom", false);
					bundle.putBoolean("isOuterLink", true);
					bundle.putBoolean("notShowXinKeTag", !showXinKe);
				}
				ShuntConstant.shuntDefaultValue = bundle.getString(
						ShuntConstant.shuntFromKey,
						ShuntConstant.shuntValueSixtyThree);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}),

	/**
	 * 酒店详情
	 */
	HotelDetailsActivity(RouteConfig.HotelDetailsActivity, new IRouteAdapter() {
		@Override
		public void onAdapter(Bundle bundle, String jsonParam) {
			try {
				// Missing booleans read as false and missing ints as 0 through fastjson's
				// get*Value methods; missing strings stay null.
				if (!TextUtils.isEmpty(jsonParam)) {
					JSONObject jsonObject = JSONObject
							.parseObject(jsonParam);
					String hotelId = jsonObject.getString("hotelId");
					String checkInDate = jsonObject.getString("checkInString");
					String checkOutDate = jsonObject.getString("checkOutString");
					String cityId = jsonObject.getString("cityId");
					String cityName = jsonObject.getString("cityName");
					boolean isUnsigned = jsonObject.getBooleanValue("isUnsigned");
					boolean isAroundSale = jsonObject.getBooleanValue("isAroundSale");
					boolean isNearbyHotel = jsonObject.getBooleanValue("nearbyHotel");
					String channelId = jsonObject.getString("channelId");
					int entrance = jsonObject.getIntValue("orderEntrance");
					String searchEntranceId = jsonObject
							.getString("searchEntranceId");
					String searchEntranceType = jsonObject.getString("searchEntranceType");
					String searchActivityId = jsonObject
							.getString("searchActivityId");
					String searchActivityType = jsonObject.getString("searchActivityType");
					String searchTraceId = jsonObject.getString("searchTraceId");
					int hotelStoreType = jsonObject.getIntValue("hotelStoreType");
					boolean isGlobal = jsonObject.getBooleanValue("isGlobal");
					boolean isGat = jsonObject.getBooleanValue("isGat");
					HotelInfoRequestParam mHotelInfoRequestParam = new HotelInfoRequestParam();
					mHotelInfoRequestParam.HotelId = hotelId;
					// The city ID is chosen in order: from the JSON, then from the stored general
					// search city ID, then "0101". The city name below follows the same order and
					// ends with "北京".
					if (!TextUtils.isEmpty(cityId)) {
						mHotelInfoRequestParam.CityID = cityId;
					} else {
						SharedPreferences preferences = BaseApplication
								.getContext()
								.getSharedPreferences("new_hotel_search_city",
										Context.MODE_PRIVATE);
						String cityIDSH = preferences.getString(
								"hotelsearch_general_cityid", "");
						if (TextUtils.isEmpty(cityIDSH)) {
							mHotelInfoRequestParam.CityID = "0101";
						} else {
							mHotelInfoRequestParam.CityID = cityIDSH;
						}

					}
					if (!TextUtils.isEmpty(cityName)) {
						mHotelInfoRequestParam.CityName = cityName;
					} else {
						SharedPreferences preferences = BaseApplication
								.getContext()
								.getSharedPreferences("new_hotel_search_city",
										Context.MODE_PRIVATE);
						String cityNameSH = preferences.getString(
								"hotelsearch_general_city", null);
						if (TextUtils.isEmpty(cityNameSH)) {
							mHotelInfoRequestParam.CityName = "北京";
						} else {
							mHotelInfoRequestParam.CityName = cityNameSH;
						}
					}
					mHotelInfoRequestParam.IsUnsigned = isUnsigned;
					mHotelInfoRequestParam.IsAroundSale = isAroundSale;
					// A non-empty channelId is passed on as "orderH5channel".
					if (!TextUtils.isEmpty(channelId)) {
						bundle.putString("orderH5channel", channelId);
					}
					// Check-in defaults to the hotel calendar's current day and check-out to one
					// day later. Both are replaced only when both strings are present. On a
					// ParseException the error is logged, and whichever calendar was not yet set
					// keeps its default.
					Calendar checkInCal = CalendarUtils
							.getHotelCalendar(true);
					Calendar checkOutCal = CalendarUtils
							.getHotelCalendar(true);
					checkOutCal.add(Calendar.DAY_OF_YEAR, 1);
					if (!TextUtils.isEmpty(checkInDate)
							&& !TextUtils.isEmpty(checkOutDate)) {
						SimpleDateFormat mSimpleDateFormat = getSimpleDateFormat();
						try {
							checkInCal.setTime(mSimpleDateFormat
									.parse(checkInDate));
							checkOutCal.setTime(mSimpleDateFormat
									.parse(checkOutDate));
						} catch (ParseException e) {
							LogWriter.logException("HotelDetailsActivity", 0, e);
						}
					}
					mHotelInfoRequestParam.CheckInDate = checkInCal;
					mHotelInfoRequestParam.CheckOutDate = checkOutCal;
					mHotelInfoRequestParam.hotelStoreType=hotelStoreType;
					// The request bean is serialised with fastjson here, while the list adapter
					// uses Gson; the search IDs are put even when null.
					bundle.putString("HotelInfoRequestParam",
							JSONObject.toJSONString(mHotelInfoRequestParam));
					bundle.putInt("orderEntrance", entrance);
					bundle.putString(AppConstants.searchEntranceIdKey, searchEntranceId);
					bundle.putString(AppConstants.searchActivityIdKey, searchActivityId);
					bundle.putString(AppConstants.searchTraceIdKey, searchTraceId);
					bundle.putBoolean("isGlobal", isGlobal);
					bundle.putBoolean("isGat", isGat);
				}
				// Same shunt copy as in the other adapters, run whether or not jsonParam was
				// empty.
				ShuntConstant.shuntDefaultValue = bundle.getString(
						ShuntConstant.shuntFromKey,
						ShuntConstant.shuntValueSixtyThree);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}),

	/**
	 * 转让酒店
	 */
	HotelTransferRoomFillinActivity(RouteConfig.HotelTransferRoomFillinActivity,
			new IRouteAdapter() {
				@Override
				public void onAdapter(Bundle bundle, String jsonParam) {
					try {
						if (!TextUtils.isEmpty(jsonParam)) {
							JSONObject jsonObject = JSONObject
									.parseObject(jsonParam);
							String orderNo = jsonObject.getString("orderNo");
							// isCreat defaults to true when the key is absent and becomes "type" 1
							// when true, 2 when false.
							boolean isCreat = true;
							if (jsonObject.containsKey("isCreat")) {
								isCreat = jsonObject.getBooleanValue("isCreat");
							}
							int resaleAmount = jsonObject.getIntValue("resaleAmount");
							double commision = jsonObject.getDoubleValue("commision");
							double income = jsonObject.getDoubleValue("income");
							// orderNo is parsed first, so a missing or non-numeric value throws
							// before any extra is put and leaves the bundle unchanged.
							bundle.putLong("OrderNo", Long.parseLong(orderNo));
							bundle.putInt("type", isCreat ? 1 : 2);
							bundle.putInt("input_price_text", resaleAmount);
							// new BigDecimal(double) keeps the exact binary value of the double,
							// e.g. 0.1 becomes
							// 0.1000000000000000055511151231257827021181583404541015625.
							bundle.putSerializable("elong_price_text",
									new BigDecimal(commision));
							bundle.putSerializable("actual_price_text",
									new BigDecimal(income));
							// nightsCount is put only when the key is present, so the target sees
							// no key rather than 0.
							if (jsonObject.containsKey("nightsCount"))
								bundle.putInt("nightsCount",
										jsonObject.getIntValue("nightsCount"));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}),

	/**
	 * 交易流程
	 */
	HotelOrderTradeFlowActivity(RouteConfig.HotelOrderTradeFlowActivity,
			new IRouteAdapter() {
				@Override
				public void onAdapter(Bundle bundle, String jsonParam) {
					try {
						if (!TextUtils.isEmpty(jsonParam)) {
							JSONObject jsonObject = JSONObject
									.parseObject(jsonParam);
							// If orderNo does not parse, the exception skips BusinessType as well.
							// BusinessType falls back to 1005 only when the key is absent.
							bundle.putLong("OrderNo", Long.parseLong(jsonObject
									.getString("orderNo")));
							if (jsonObject.containsKey("businessType")) {
								bundle.putInt("BusinessType",
										jsonObject.getIntValue("businessType"));
							} else {
								bundle.putInt("BusinessType", 1005);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}),

	/**
	 * 订单流程
	 */
	HotelOrderFlowActivity(RouteConfig.HotelOrderFlowActivity,
			new IRouteAdapter() {
				@Override
				public void onAdapter(Bundle bundle, String jsonParam) {
					try {
						if (!TextUtils.isEmpty(jsonParam)) {
							JSONObject jsonObject = JSONObject
									.parseObject(jsonParam);
							// Only the order number is forwarded; it must parse as a long or
							// nothing is put.
							bundle.putLong("OrderNo",
									Long.parseLong(jsonObject.getString("orderNo")));
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}),
	/**
	 * 提交评论
	 */
	MyElongHotelCommentFillinActivity(RouteConfig.MyElongHotelCommentFillinActivity,
			new IRouteAdapter() {
				@Override
				public void onAdapter(Bundle bundle, String jsonParam) {
					try {
						if (!TextUtils.isEmpty(jsonParam)) {
							JSONObject jsonObject = JSONObject
									.parseObject(jsonParam);
							// The fields are collected into a CommentHotelInfo, which the target
							// receives as a single fastjson string under "commentData".
							CommentHotelInfo commentHotelInfo = new CommentHotelInfo();
							commentHotelInfo.HotelId = jsonObject
									.getString("hotelId");
							commentHotelInfo.OrderID = jsonObject.getString("orderNo");
							commentHotelInfo.HotelName = jsonObject
									.getString("hotelName");
							commentHotelInfo.orderFrom = jsonObject
									.getIntValue("orderFrom");
							int clickStatus = jsonObject
									.getIntValue("clickStatus");
							// Only 1 and 2 pass through; anything else, including a missing value
							// read as 0, becomes 1, e.g. 3 → 1.
							commentHotelInfo.ClickStatus = (clickStatus >= 1 && clickStatus <= 2) ? clickStatus
									: 1;
							commentHotelInfo.roomTypeName = jsonObject
									.getString("roomTypeName");
							commentHotelInfo.isAttachOrder = jsonObject
									.getBooleanValue("isAttachOrder");
							bundle.putString("commentData",
									JSON.toJSONString(commentHotelInfo));
						}

					} catch (Exception e) {
						// This adapter logs failures through LogWriter instead of printing the
						// stack trace.
						LogWriter.logException("MyElongHotelCommentFillinActivity",0,e);
					}
				}
			}),
	/**
	 * 人气排行榜
	 */
	RenQiRankingListActivity(RouteConfig.HotelRenQiRankingListActivity,
			new IRouteAdapter() {
				@Override
				public void onAdapter(Bundle bundle, String jsonParam) {
					try {
						if (!TextUtils.isEmpty(jsonParam)) {
							JSONObject jsonObject = JSONObject
									.parseObject(jsonParam);
							// The bean is first bound from the nested object, then its id, level,
							// levelId, levelName and name are set explicitly from the same object;
							// missing ints become 0.
							JSONObject rankInfo = jsonObject
									.getJSONObject("hotelRankListInfo");
							if (null != rankInfo) {
								RankingListInfo rankingListInfo = JSON
										.parseObject(rankInfo.toJSONString(),
												RankingListInfo.class);
								if (rankingListInfo == null) {
									rankingListInfo = new RankingListInfo();
								}
								rankingListInfo.setId(rankInfo.getIntValue("id"));
								rankingListInfo.setLevel(rankInfo.getIntValue("level"));
								rankingListInfo.setLevelId(rankInfo
										.getIntValue("levelId"));
								rankingListInfo.setLevelName(rankInfo
										.getString("levelName"));
								rankingListInfo.setName(rankInfo
										.getString("name"));
								bundle.putSerializable("rankInfo",rankingListInfo);
							}
							// cityId and cityName are forwarded as-is and may be null.
							bundle.putString("cityId",
									jsonObject.getString("cityId"));
							bundle.putString("cityName",
									jsonObject.getString("cityName"));
							String checkInDate = jsonObject
									.getString("checkInDate");
							String checkOutDate = jsonObject.getString("checkOutDate");
							// Same date handling as the detail adapter, but the calendars are
							// stored directly as Serializable extras rather than inside a JSON
							// bean.
							Calendar checkInCal = CalendarUtils
									.getHotelCalendar(true);
							Calendar checkOutCal = CalendarUtils
									.getHotelCalendar(true);
							checkOutCal.add(Calendar.DAY_OF_YEAR, 1);
							if (!TextUtils.isEmpty(checkInDate)
									&& !TextUtils.isEmpty(checkOutDate)) {
								SimpleDateFormat mSimpleDateFormat = getSimpleDateFormat();
								try {
									checkInCal.setTime(mSimpleDateFormat
											.parse(checkInDate));
									checkOutCal.setTime(mSimpleDateFormat
											.parse(checkOutDate));
								} catch (ParseException e) {
									LogWriter.logException("RenQiRankingListActivity",0,e);
								}
							}
							bundle.putSerializable("checkInDate", checkInCal);
							bundle.putSerializable("checkOutDate", checkOutCal);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

	/**
	 * A new formatter is built on each call because SimpleDateFormat is not thread-safe. With the
	 * zone fixed at GMT+08:00, a "yyyy-MM-dd" string parses to midnight UTC+8 whatever the device
	 * zone is.
	 */
	private static SimpleDateFormat getSimpleDateFormat() {
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return mSimpleDateFormat;
	}

	/**
	 * Set once in a constructor and never changed; adapter stays null for entries built with the
	 * package and action constructor.
	 */
	private String packageName, action;

	private IRouteAdapter adapter;

	/**
	 * Leaves adapter null, so getAdapter returns null for the invoice, special-apply and payment
	 * entries.
	 */
	ActivityConfig(String packageName, String action) {
		this.action = action;
		this.packageName = packageName;
	}
	
	/**
	 * Copies the action and package name from the given route config while the enum is
	 * initialised, so they are fixed at that point.
	 */
	ActivityConfig(IRouteConfig config, IRouteAdapter adapter) {
		this.action = config.getAction();
		this.packageName = config.getPackageName();
		this.adapter = adapter;
	}

	@Override
	public String getPackageName() {
		return packageName;
	}

	@Override
	public String getAction() {
		return action;
	}

	@Override
	public IRouteAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Neither a key map nor a key list is supplied: this method and getKeys both return null.
	 */
	@Override
	public Map<String, String> getKeyMap() {
		return null;
	}

	@Override
	public String[] getKeys() {
		return null;
	}

	/**
	 * Returns an empty string for every constant.
	 */
	public String getRoutePath() {
		return "";
	}

	
}
