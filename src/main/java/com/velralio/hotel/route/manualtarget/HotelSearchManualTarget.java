/*
 * Routes a hotel search link to the new hotel list URL. When the link has neither a city id nor a
 * small city id, it opens the list right away with empty conversion values. Otherwise it first
 * asks the server to convert the ids, and navigation happens only in the response callback,
 * through handleCityIdResult. jumpToElongHotelList merges the converted ids with the original
 * bridge parameters and fills a URL template. Because the callback needs the context and the
 * bridge data after actEvents returns, both are kept in fields, and each actEvents call replaces
 * them.
 */
package com.velralio.hotel.route.manualtarget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.route.utils.HotelReplaceUtils;
import com.velralio.hotel.route.utils.TEHotelUtils;
import com.qualerel.urlroute.core.model.BridgeData;

import java.util.HashMap;
import java.util.Map;

public class HotelSearchManualTarget extends BaseHotelActionTarget
{
	/**
	 * Held so that the asynchronous callback and jumpToElongHotelList can reach the caller and its
	 * parameters; they are set in actEvents before any other method runs.
	 */
	private Context mContext;
	private BridgeData mData;
	/**
	 * Set inside jumpToElongHotelList to the raw bridge values of the last jump.
	 */
	private String refer;
	private String priceStepSelected;
	private String poiName;
	private String cityName;

	@Override
	public void actEvents(Context context, BridgeData data)
	{
		mContext = context;
		mData = data;
		gotoElongHotelList(context, data);
	}

	private void gotoElongHotelList(Context context, BridgeData data) {
		String cId = data.getParam("cId");
		String smallCid = data.getParam("smallcid");
		// mData is the same object as data here, because actEvents assigns it just before this
		// call.
		String tagType = mData.getParam("tagtype");
		String tagTypeKey = mData.getParam("tagTypeKey");
		String tagId = mData.getParam("tagid");
		boolean isTagSearch = false;
		// A tag search needs tagtype or tagTypeKey equal to "3" plus a non-empty tagid; for
		// example tagtype=3, tagid=42 makes smallCid "42" and replaces any smallcid parameter.
		if ((TextUtils.equals("3", tagType) || TextUtils.equals("3", tagTypeKey)) && !TextUtils.isEmpty(tagId))
		{
			isTagSearch = true;
		}

		if (isTagSearch)
		{
			smallCid = tagId;
		}

		// With no ids there is nothing to convert, so the list opens at once with empty conversion
		// values, false and section type -1.
		if (TextUtils.isEmpty(smallCid) && TextUtils.isEmpty(cId))
		{
			jumpToElongHotelList("", "", "", "", false, -1);
		}
		else
		{
			// The list opens only if the conversion request returns a response that passes
			// checkResponse.
			convertTcId2EcId(isTagSearch, cId, smallCid);
		}
	}

	private void jumpToElongHotelList(final String paramPid, final String paramEid, String paramParentName,
			String paramNameShort, final boolean isTagged, final int sectionType) {
		String cType = mData.getParam("ctype");//城市类型
		String comeTime = mData.getParam("comeTime");//入住日期
		String leaveTime = mData.getParam("leaveTime");//离店日期
		String poiName = mData.getParam("poiName");//poi名称
		this.poiName = poiName;
		String tagName = mData.getParam("tagname");//标签名称
		String tagNameCamel = mData.getParam("tagName");//驼峰格式的标签名称
		String tagType = mData.getParam("tagtype");//标签类型
		String tagTypeKey = mData.getParam("tagTypeKey");//标签类型
		String tagId = mData.getParam("tagid");//标签id
		String tagLon = mData.getParam("taglon");//标签经度
		String tagLat = mData.getParam("taglat");//标签纬度
		String lon = mData.getParam("lon");//列表页经度
		String lat = mData.getParam("lat");//列表页纬度
		String priceLow = mData.getParam("priceLow");//最低价格
		String priceMax = mData.getParam("priceMax");//最高价格
		String starLevel = mData.getParam("starLevel");//星级
		String priceStepSelected = mData.getParam("priceStepSelected");//价格
		this.priceStepSelected = priceStepSelected;
		String sortType = mData.getParam("sortType");//排序类型
		String secFilter = mData.getParam("secFilter");
		String travelType = mData.getParam("travelType");
		String cityId = mData.getParam("cityId");//城市id
		String cityName = mData.getParam("cityName");//城市名称
		String isGlobal = mData.getParam("isGlobal");//是否是国际
		String isGAT = mData.getParam("isGAT");//是否是港澳台
		String supportHk = mData.getParam("supportHk");//香港
		String filterList = mData.getParam("filterList");//过滤条件
		String userPropertyCtripPromotion = mData.getParam("userPropertyCtripPromotion");
		mData.getParam("is_recommend");
		mData.getParam("cross");
		String extendJson = mData.getParam("extendJson");
		String refer = mData.getParam("refer");
		this.refer = refer;
		String isHour = mData.getParam("isHour");
		// 驼峰命名的tagName优先于下划线命名
		if (!TextUtils.isEmpty(tagNameCamel))
		{
			tagName = tagNameCamel;
		}
		else if (TextUtils.isEmpty(tagName))
		{
			// 如果下划线也没有取到，置空
			tagName = "";
		}

		String pid;
		String fallbackCityName;

		// Tagged results and section type 2 both treat eId as a tag under parent ePId; other
		// results treat eId as the city itself; for example eId 101 with nameShort "A" and section
		// 1 gives pid 101 and fallback name A.
		if (isTagged)// 标签
		{
			// This branch, like section type 2, overwrites the tag name chosen above with the
			// converted short name.
			pid = paramPid;
			tagId = paramEid;
			fallbackCityName = paramParentName;
			tagName = paramNameShort;
		}
		else
		{
			if (sectionType == 2)
			{
				tagId = paramEid;
				tagName = paramNameShort;
				tagType = "3";
				pid = paramPid;
				fallbackCityName = paramParentName;
			}
			else
			{
				fallbackCityName = paramNameShort;
				pid = paramEid;
			}
		}
		// 未同时传入城市id和城市名称时，城市名称取转换结果
		if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(cityName))
		{
			// Explicit cityId and cityName together override the converted pid; if pid is empty
			// and only cityName was passed, that name is kept with an empty city id; in every
			// other case the converted fallback name is used.
			pid = cityId;
		}
		else if (!TextUtils.isEmpty(pid) || TextUtils.isEmpty(cityName))
		{
			cityName = fallbackCityName;
		}
		// HashMap iteration order is unspecified, so the order of appended query parameters is not
		// fixed; absent parameters are null and are skipped unless the template has a matching
		// placeholder.
		Map<String, String> params = new HashMap<String, String>();
		params.put("cityId", pid);
		params.put("cityName", cityName);
		params.put("ctype", cType);
		params.put("checkInDate", comeTime);
		params.put("checkOutDate", leaveTime);
		params.put("fromHour", isHour);
		params.put("priceLow", priceLow);
		params.put("priceMax", priceMax);
		params.put("starLevel", starLevel);
		params.put("sortType", sortType);
		params.put("tagname", tagName);
		params.put("tagType", tagType);
		params.put("tagTypeKey", tagTypeKey);
		params.put("tagid", tagId);
		params.put("taglon", tagLon);
		params.put("taglat", tagLat);
		params.put("lon", lon);
		params.put("lat", lat);
		params.put("secFilter", secFilter);
		params.put("extendJson", extendJson);
		params.put("travelType", travelType);
		params.put("filterList", filterList);
		params.put("refer", refer);
		params.put("userPropertyCtripPromotion", userPropertyCtripPromotion);
		params.put("isGlobal", isGlobal);
		params.put("isGAT", isGAT);
		params.put("supportHk", supportHk);
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		HotelReplaceUtils.openUrlWithParams(params, "tctclient://hotel/searchHotelNewList?", (Activity) mContext);
	}

	private void handleCityIdResult(boolean isTagSearch, JSONObject objectRes) {
		// A null payload still navigates, with the same empty values used when no ids were given.
		if (objectRes == null)
		{
			jumpToElongHotelList("", "", "", "", false, -1);
			return;
		}

		String eId = objectRes.getString("eId");
		String ePId = objectRes.getString("ePId");
		String nameShort = objectRes.getString("nameShort");
		String parentName = objectRes.getString("parentName");
		objectRes.getString("level");
		// fastjson returns 0 for a missing sectionType, so such responses take the plain-city path
		// in jumpToElongHotelList.
		int sectionType = objectRes.getIntValue("sectionType");

		jumpToElongHotelList(ePId, eId, parentName, nameShort, isTagSearch, sectionType);
	}

	/**
	 * 将城市id转换成eid
	 *
	 * @param isTagSearch
	 *            是否为标签搜索
	 * @param cityId
	 *            大城市id
	 * @param smallCityId
	 *            小城市id
	 */
	private void convertTcId2EcId(final boolean isTagSearch, String cityId, String smallCityId)
	{
		JSONObject json = new JSONObject();
		// Both ids are sent as they are, so one of them may be null when only the other was in the
		// link.
		json.put("cityId", cityId);
		json.put("smallCityId", smallCityId);

		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(json);
		TEHotelUtils.executeRequest(requestOption, HotelAPI.GET_E_ID_BY_T_ID,
				StringResponse.class, true, new TEHotelUtils.ResponseCallBack()
				{

					@Override
					public void onTaskPost(ElongRequest tag, IResponse<?> result)
					{
						// A null response ends the flow silently and no page opens.
						if (result == null)
						{
							return;
						}

						JSONObject objectRes;
						try
						{
							// Content that is not valid JSON ends the flow silently; a null parse
							// result goes on to checkResponse, which shows the network error
							// dialog.
							objectRes = (JSONObject) JSONObject.parseObject(((StringResponse) result).getContent());
						}
						catch (JSONException e)
						{
							return;
						}
						// On a failed check the dialog is shown and no navigation happens.
						if(TEHotelUtils.checkResponse(mContext,objectRes))
						{
							RequestOption re = tag.getRequestOption();
							// The husky was set on the option by executeRequest; only
							// GET_E_ID_BY_T_ID leads to navigation.
							switch ((HotelAPI) re.getHusky())
							{
							case GET_E_ID_BY_T_ID:
								handleCityIdResult(isTagSearch, objectRes);
								break;

							default:
								break;
							}
						}
					}
				});
	}
}
