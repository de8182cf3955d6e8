/*
 * Turns the server's hotel city JSON into a sectioned city list, stores it and its version in
 * preferences, and answers lookups between city ids and names over that list. parseCityData builds
 * a map from section title to cities, along with parallel lists of headers and start positions,
 * and saves them as JSON under a domestic or an international key. It then records the versions
 * that getDataVersion and getNetVersion read back. loadCityData reads that stored JSON, falling
 * back to a bundled raw resource, and the name and id lookups scan the result. A separate list
 * saved by saveGatCities serves the isGAT lookups, and the location helpers combine the located
 * city with these lookups and keep the last result in their own preferences file.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.base.service.JsonService;
import com.velralio.common.utils.CommonPrefUtil;
import com.velralio.entity.CityInfo;
import com.velralio.hotel.entity.HotelCityData;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.HotelMergeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 城市工具类
 * 
 */
public class CityUtils {
	/**
	 * Returns the stored data version of the chosen list, or an empty string when none has been
	 * saved yet; both keys live in the same preferences file that saveDataVersion writes.
	 */
	public static String getDataVersion(boolean isIhotelCity) {
		SharedPreferences sharedPreferGlobal = BaseApplication.getContext()
				.getSharedPreferences("fileName_CityDataUtil",
						Context.MODE_PRIVATE);
				String version;
				if(isIhotelCity){
					version = sharedPreferGlobal.getString("ihotelDataVersion", "");
				}else {
					version =sharedPreferGlobal
						.getString("dataVersion", "");
				}
		return version;
	}

	/**
	 * 解析城市json数据
	 */
	public static void parseCityData(JSONObject jsonObject, boolean isIhotelCity) {
		if(Utils.isEmptyValue(jsonObject)){
			return;
		}
		if (jsonObject == null) {
			return;
		}

		// Nothing is parsed or saved unless the response sets isNeedUpdata to true; a missing flag
		// reads as false.
		if (!jsonObject.getBooleanValue("isNeedUpdata")) {
			return;
		}

		// These three are filled together: each new section title is put in the map, appended to
		// headers, and its first row position appended to headersIndex, so the lists stay in step.
		HashMap<String, ArrayList<CityInfo>> citysMap = new HashMap<String, ArrayList<CityInfo>>();
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<Integer> headersIndex = new ArrayList<Integer>();
		JSONArray hotPlaceArray = jsonObject.getJSONArray("hotCities");

		int hotCount = 0;
		int allCount = 0;

		// 首先遍历hotplace

		if (hotPlaceArray != null && hotPlaceArray.size() >= 1) {

			// An international list with more than 18 hot cities is rejected outright, and nothing
			// is stored.
			if (isIhotelCity && hotPlaceArray.size() > 18) {
				return;
			}

			hotCount = hotPlaceArray.size();
			String hotTitle = "热门";
			// hotPlaceTitle用于判断hot Place title的名字，避免重复添加
			String hotPlaceTitle = null;
			for (int i = 0; i < hotCount; i++) {
				if (hotPlaceArray.getJSONObject(i) == null) {
					continue;
				}
				JSONObject o = hotPlaceArray.getJSONObject(i);
				String simpleLetter = null;
				// As in the allCities pass, pinYin and jianPin are null-checked here.
				String pinYin = o.getString("pinYin");
				if (pinYin != null) {
					pinYin = pinYin.toLowerCase();
				}
				String jianPin = o.getString("jianPin");
				if (jianPin != null) {
					jianPin = jianPin.toLowerCase();
				}
				String name = o.getString("cityName");
				String id = o.getString("cityId");
				String timeZone=o.getString("cityTimeZone");
				String countryCode=o.getString("countryCode");
				CityInfo cityInfo = new CityInfo();
				cityInfo.setId(id);
				cityInfo.setName(name);
				cityInfo.setJianPin(jianPin);
				cityInfo.setPinYin(pinYin);
				cityInfo.setCityTimeZone(timeZone);
				cityInfo.setCountryCode(countryCode);
				simpleLetter = jianPin;
				cityInfo.setSimpleLetter(simpleLetter);
				if (isIhotelCity) {
					cityInfo.setHotelType(1);
				} else {
					cityInfo.setHotelType(0);
				}
				if (HotelUtils.containsHotelKeyword(cityInfo.getName())) {
					cityInfo.setIsGAT(1);
				} else {
					cityInfo.setIsGAT(0);
				}
				// hotPlaceTitle starts null, so the single hot section opens on the first non-null
				// entry and records that entry's position i as its start; later entries only
				// append to it.
				if (!hotTitle.equals(hotPlaceTitle)) {
					citysMap.put(hotTitle, null);
					headers.add(hotTitle);
					headersIndex.add(i);
					hotPlaceTitle = hotTitle;
				}

				ArrayList<CityInfo> cityInfos = citysMap.get(hotPlaceTitle);
				if (cityInfos == null) {
					cityInfos = new ArrayList<CityInfo>();
				}
				cityInfos.add(cityInfo);
				citysMap.put(hotPlaceTitle, cityInfos);
			}

			// allCities is read only after hot cities were found, so a response without hot cities
			// leaves the stored data and versions unchanged.
			JSONArray otherPlaceArray = jsonObject.getJSONArray("allCities");

			// 再遍历其他的城市
			if (otherPlaceArray != null && otherPlaceArray.size() >= 1) {

				// Exceeding the cap of 800 international cities returns after the hot cities were
				// parsed, so nothing is saved.
				if (isIhotelCity && otherPlaceArray.size() > 800) {
					return;
				}

				allCount = otherPlaceArray.size();

				for (int i = 0; i < allCount; i++) {
					otherPlaceArray.getJSONObject(i);
				}

				// Starting from the hot title guarantees that the first letter differs from it and
				// opens a new section.
				String title = "热门";
				for (int i = 0; i < allCount; i++) {
					JSONObject o = otherPlaceArray.getJSONObject(i);
					if (o == null) {
						continue;
					}

					String simpleLetter = null;
					String pinYin = o.getString("pinYin");

					if (pinYin != null) {
						pinYin = pinYin.toLowerCase();
					}

					String jianPin = o.getString("jianPin");
					if (jianPin != null) {
						jianPin = jianPin.toLowerCase();
					}
					String name = o.getString("cityName");
					String id = o.getString("cityId");
					String timeZone=o.getString("cityTimeZone");
					String countryCode=o.getString("countryCode");
					// 跳过不在'a'---'z'范围内的城市
					if (TextUtils.isEmpty(jianPin)
							|| (jianPin.charAt(0) < 'a' || jianPin.charAt(0) > 'z')) {
						continue;
					}
					CityInfo cityInfo = new CityInfo();
					cityInfo.setId(id);
					cityInfo.setName(name);
					cityInfo.setJianPin(jianPin);
					cityInfo.setPinYin(pinYin);
					cityInfo.setCityTimeZone(timeZone);
					cityInfo.setSimpleLetter(jianPin);
					cityInfo.setCountryCode(countryCode);
					if (isIhotelCity) {
						cityInfo.setHotelType(1);
					} else {
						cityInfo.setHotelType(0);
					}
					simpleLetter = jianPin;
					if (HotelUtils.containsHotelKeyword(cityInfo.getName())) {
						cityInfo.setIsGAT(1);
					} else {
						cityInfo.setIsGAT(0);
					}
					// The section title is the first letter of the lowercased jianPin, e.g. 'bj'
					// gives 'b'.
					String headerString = simpleLetter.substring(0, 1);

					// Sections open only when the letter changes, so allCities must arrive grouped
					// by first letter; a letter that returns after another resets its list to null
					// and adds a second header. Start positions are i plus hotCount, so with 10
					// hot cities a 'b' section starting at i = 5 records 15, and skipped entries
					// still count in i.
					if (!headerString.equals(title)) {
						title = headerString;
						citysMap.put(title, null);
						headers.add(title);
						headersIndex.add(i + hotCount);
					}

					ArrayList<CityInfo> cityInfos = citysMap.get(title);
					if (cityInfos == null) {
						cityInfos = new ArrayList<CityInfo>();
					}
					cityInfos.add(cityInfo);
					citysMap.put(title, cityInfos);
				}

				HotelCityData data = new HotelCityData();
				data.setCitys(citysMap);
				data.setHeaders(headers);
				data.setHeadersIndex(headersIndex);

				// The international and domestic lists go under separate keys, which loadCityData
				// reads back.
				if (isIhotelCity) {
					CommonPrefUtil.putValue("/IHotelCitiesData",
							JsonService.toJson(data));
				} else {
					CommonPrefUtil.putValue("/NewHotelCitiesData",
							JsonService.toJson(data));
				}

				// 保存当前版本
				saveCurrentVersion(getNetVersion(), isIhotelCity);
				// The data version comes from this response, while the current version copies the
				// netVersion already in preferences; saveDataVersion uses apply, so its write
				// completes asynchronously.
				saveDataVersion(BaseApplication.getContext(),
						jsonObject.getString("dataVersion"), isIhotelCity);
			}
		}
	}

	/**
	 * Defaults to 0 when netVersion was never stored; this class only reads it.
	 */
	public static int getNetVersion() {
		return BaseApplication.getContext().getSharedPreferences(
				"fileName_CityDataUtil", Context.MODE_PRIVATE)
				.getInt("netVersion", 0);
	}

	public static void saveDataVersion(Context context, String version,
			boolean isIhotelCity) {
		SharedPreferences sharedPreferGlobal = BaseApplication.getContext()
				.getSharedPreferences("fileName_CityDataUtil",
						Context.MODE_PRIVATE);
		if (isIhotelCity) {
			sharedPreferGlobal.edit()
					.putString("ihotelDataVersion", version)
					.apply();
		} else {
			sharedPreferGlobal.edit()
					.putString("dataVersion", version).apply();
		}

	}

	/**
	 * Uses commit, so the write is synchronous, unlike saveDataVersion.
	 */
	public static void saveCurrentVersion(int version, boolean isIhotelCity) {
		SharedPreferences mSharedPreferencesSetting = BaseApplication
				.getContext().getSharedPreferences(
						"fileName_CityDataUtil",
						Context.MODE_PRIVATE);
		if (isIhotelCity) {
			mSharedPreferencesSetting.edit()
					.putInt("IhotelCurrentVersion", version).commit();
		} else {
			mSharedPreferencesSetting.edit()
					.putInt("CurrentVersion", version).commit();
		}
	}

	/**
	 * 跟据id获取城市名称
	 */
	public static String getCityNameById(boolean isIHotel, boolean isGAT,
										 String cityId) {

		// Returns an empty string for an empty id or when no city matches; isGAT ids are looked up
		// in the list saved by saveGatCities instead.
		String mCityName = "";
		if (!Utils.isEmptyValue(cityId)) {
			if (isGAT) {
				return getGatCityNameById(cityId);
			}
			ArrayList cityInfos;
			if (isIHotel) {
				cityInfos = CityDataUtil.getCityData(
						BaseApplication.getContext(), true);
			} else {
				cityInfos = CityDataUtil.getCityData(
						BaseApplication.getContext(), false);
			}
			if (cityInfos == null) {
				return "";
			}
			// Element 0 is taken as the map from section title to cities, the layout that
			// loadCityData builds.
			final Map<String, ArrayList<CityInfo>> mCitys = (Map<String, ArrayList<CityInfo>>) cityInfos
					.get(0);
			for (Map.Entry<String, ArrayList<CityInfo>> entry : mCitys.entrySet()) {
				ArrayList<CityInfo> cityInfoList = entry.getValue();
				int size = cityInfoList.size();
				for (int i = 0; i < size; i++) {
					CityInfo cityInfo = (CityInfo) cityInfoList.get(i);
					// The scan does not stop at a match, so if several sections hold the same id,
					// the last one visited sets the name; the name is cut before its first
					// half-width and then its first full-width parenthesis.
					if (cityId.equals(cityInfo.getId())) {
						mCityName = cityInfo.getName();

						if (mCityName.contains("(")) {
							mCityName = mCityName.substring(0,
									mCityName.indexOf("("));
						}

						if (mCityName.contains("（")) {
							mCityName = mCityName.substring(0,
									mCityName.indexOf("（"));
						}

					}
				}
			}
		}
		return mCityName;
	}

	/**
	 * 跟据城市名称获取城市id
	 */
	public static final String getCityIdByName(Context ctx, boolean isIHotel,
											   String cityName) {
		if (!Utils.isEmptyValue(cityName)) {
			// The GAT branch is chosen by the static HotelMergeUtils.isGat flag, not by a
			// parameter.
			if (HotelMergeUtils.isGat) {
				return getGatCityIdByName(cityName);
			}

			// Dropping 市 lets a located name ending in that character match a stored name without
			// it.
			String short_cityName = cityName.replace("市", "").trim();// 去除市

			ArrayList cityInfos = loadCityData(ctx, isIHotel);
			if (cityInfos == null)
				return "";
			final Map<String, ArrayList<CityInfo>> mCitys = (Map<String, ArrayList<CityInfo>>) cityInfos
					.get(0);
			if (mCitys == null) {
				return "";
			}

			// Matching is by prefix: the stored name, cut at its first parenthesis, must start
			// with the shortened query, e.g. 'Xian' matches a stored 'Xianyang (X)'. The first hit
			// in the map's iteration order wins, and a query that shortens to empty matches the
			// first non-empty name.
			for (Map.Entry<String, ArrayList<CityInfo>> entry : mCitys
					.entrySet()) {
				ArrayList<CityInfo> cityInfoList = entry.getValue();
				int size = cityInfoList.size();
				for (int i = 0; i < size; i++) {

					CityInfo cityInfo = (CityInfo) cityInfoList.get(i);
					String id = cityInfo.getId();
					String name = cityInfo.getName();
					String mCityName = name;

					if (mCityName.contains("(")) {
						mCityName = mCityName.substring(0,
								mCityName.indexOf("("));
					}

					if (mCityName.contains("（")) {
						mCityName = mCityName.substring(0,
								mCityName.indexOf("（"));// 取城市名
					}

					if (!TextUtils.isEmpty(mCityName)) {
						if (mCityName.startsWith(short_cityName)) {
							return id;
						}
					}
				}
			}

		}
		return "";
	}

	/**
	 * Returns a three-element list holding the city map, the headers and the header start
	 * positions, or null when the data has no headers or anything throws. The bundled raw resource
	 * is parsed first and is replaced by the JSON stored by parseCityData whenever that is
	 * non-empty.
	 */
	public static ArrayList loadCityData(Context ctx, boolean isIHotel) {
		com.velralio.lib.common.entity.hotel.HotelCityData needHotelCityData = new com.velralio.lib.common.entity.hotel.HotelCityData();
		try {
			if (isIHotel) {
				String jsonString = com.dp.android.elong.Utils
						.readRawResource(
								com.velralio.base.BaseApplication.getContext(),
								R.raw.need_ihotel_cities_data);
				if (jsonString != null) {
					needHotelCityData = com.alibaba.fastjson.JSON.parseObject(
							jsonString, com.velralio.lib.common.entity.hotel.HotelCityData.class);
				}
			} else {
				String jsonString = com.dp.android.elong.Utils
						.readRawResource(
								com.velralio.base.BaseApplication.getContext(),
								R.raw.need_hotel_cities_data);
				if (jsonString != null) {
					needHotelCityData = com.alibaba.fastjson.JSON.parseObject(
							jsonString, com.velralio.lib.common.entity.hotel.HotelCityData.class);
				}
			}
			String strDBCityContent="";
			if (isIHotel) {
				strDBCityContent = com.velralio.common.utils.CommonPrefUtil.getString(
						"/IHotelCitiesData");
			}else{
				strDBCityContent = com.velralio.common.utils.CommonPrefUtil.getString(
					"/NewHotelCitiesData");
			}
			if(!TextUtils.isEmpty(strDBCityContent)){
				needHotelCityData=com.alibaba.fastjson.JSON.parseObject(strDBCityContent, com.velralio.lib.common.entity.hotel.HotelCityData.class);
			}
			// A parse that yields null or no headers counts as no data.
			if (needHotelCityData != null
					&& needHotelCityData.getHeaders() != null
					&& needHotelCityData.getHeaders().size() > 0) {
				ArrayList cityInfos = new ArrayList();
				cityInfos.add(needHotelCityData.getCitys());
				cityInfos.add(needHotelCityData.getHeaders());
				cityInfos.add(needHotelCityData.getHeadersIndex());
				return cityInfos;
			}

		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Returns the stored name, cut at its first parenthesis, of the first city whose name starts
	 * with the query minus 市; with no match or an empty query, the input comes back unchanged.
	 */
	public static final String matchCityName(Context ctx, boolean isIHotel,
			String cityName) {
		if (!Utils.isEmptyValue(cityName)) {
			String short_cityName = cityName.replace("市", "").trim();// 去除市
			ArrayList cityInfos = loadCityData(ctx, isIHotel);

			if (cityInfos != null && cityInfos.size() > 0) {
				final Map<String, ArrayList<CityInfo>> mCitys = (Map<String, ArrayList<CityInfo>>) cityInfos
						.get(0);
				if (mCitys == null) {
					return "";
				}
				for (Map.Entry<String, ArrayList<CityInfo>> entry : mCitys
						.entrySet()) {
					ArrayList<CityInfo> cityInfoList = entry.getValue();
					int size = cityInfoList.size();
					for (int i = 0; i < size; i++) {

						CityInfo cityInfo = (CityInfo) cityInfoList.get(i);
						String name = cityInfo.getName();
						String mCityName = name;

						// The full-width cut is applied to the name as already shortened by the
						// half-width cut.
						if (name.contains("(")) {
							mCityName = name.substring(0,
									name.indexOf("("));
						}

						if (mCityName.contains("（")) {
							mCityName = mCityName.substring(0,
									mCityName.indexOf("（"));// 取城市名
						}

						if (!TextUtils.isEmpty(mCityName)) {
							if (mCityName.startsWith(short_cityName)) {
								return mCityName;
							}
						}
					}
				}

			}

		}
		return cityName;
	}

	/**
	 * A located city code is returned directly; otherwise the located name is looked up, with the
	 * overseas flag choosing the international list.
	 */
	public static String getLocationCityId() {
		String city = BDLocationManager.getInstance().getCity();
		String cityid = BDLocationManager.getInstance().getCityCode();
		boolean result = BDLocationManager.getInstance().isOverseas();
		if (!TextUtils.isEmpty(cityid)) {
			return cityid;
		} else {
			return getCityIdByName(BaseApplication.getContext(), result, city);
		}
	}

	/**
	 * Prefers the located name; only without it is the located code mapped back to a name, with
	 * the overseas and isTaiwanHkMacau flags choosing the list. With neither, the empty located
	 * name is returned.
	 */
	public static String getLocationCityName() {
		String city = BDLocationManager.getInstance().getCity();
		String cityid = BDLocationManager.getInstance().getCityCode();
		boolean result = BDLocationManager.getInstance().isOverseas();
		boolean isHkMoTai = BDLocationManager.getInstance().isTaiwanHkMacau();
		if (!(TextUtils.isEmpty(city))) {
			return city;
		} else if (!TextUtils.isEmpty(cityid)) {
			return getCityNameById(result, isHkMoTai, cityid);
		}
		return city;
	}

	/**
	 * Keeps only the id and name of each entry and stores the list as JSON under its own key; a
	 * missing or empty gatCities array leaves the stored list untouched.
	 */
	public static void saveGatCities(JSONObject jsonObject) {
		if (Utils.isEmptyValue(jsonObject)) {
			return;
		}
		if (jsonObject == null) {
			return;
		}

		if (!jsonObject.getBooleanValue("isNeedUpdata")) {
			return;
		}
		List<CityInfo> gatCityInfos = new ArrayList<CityInfo>();

		JSONArray gatArray = jsonObject.getJSONArray("gatCities");

		if (gatArray == null || gatArray.size() < 1) {
			return;
		}

		for (int i = 0; i < gatArray.size(); i++) {
			if (gatArray.getJSONObject(i) == null) {
				continue;
			}
			JSONObject o = gatArray.getJSONObject(i);
			String cityName = o.getString("cityName");
			String cityId = o.getString("cityId");

			CityInfo cityInfo = new CityInfo();
			cityInfo.setId(cityId);
			cityInfo.setName(cityName);
			gatCityInfos.add(cityInfo);
		}

		// 存入本地
		CommonPrefUtil.putValue("/GatHotelCitiesData",
				JsonService.toJson(gatCityInfos));
		
	}

	/**
	 * Matches when either name contains the other, so a query 'X' and a stored 'X City' match in
	 * both directions; returns an empty string when nothing matches.
	 */
	public static String getGatCityIdByName(String cityName) {

		String respinse = CommonPrefUtil
				.getString("/GatHotelCitiesData");
		List<CityInfo> gatCities = JSON.parseArray(respinse,
				CityInfo.class);
		if (gatCities != null && gatCities.size() > 0) {
			for (CityInfo cityInfo : gatCities) {
				String name = cityInfo.getName();
				if (cityName.contains(name) || name.contains(cityName)) {
					return cityInfo.getId();
				}

			}
		}

		return "";
	}

	/**
	 * Exact id match against the list saved by saveGatCities; returns an empty string when the id
	 * is absent.
	 */
	public static String getGatCityNameById(String cityId) {
		String name = "";
		String respinse = CommonPrefUtil

				.getString("/GatHotelCitiesData");
		List<CityInfo> gatCities = JSON.parseArray(respinse,
				CityInfo.class);
		if (gatCities != null && gatCities.size() > 0) {
			for (CityInfo cityInfo : gatCities) {

				if (cityId.equals(cityInfo.getId())) {
					return cityInfo.getName();
				}

			}
		}

		return name;
	}
	
	/**
	 * Resolves the location now and stores both values with a synchronous commit; the two getters
	 * below read them back with empty-string defaults.
	 */
	public static void saveLastLocation() {
		SharedPreferences shared = BaseApplication.getContext()
				.getSharedPreferences("hotel_last_location",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("last_location_city_id", getLocationCityId());
		editor.putString("last_location_city_name", getLocationCityName());
		editor.commit();
	}
	
	/** The city the user is in: the located city's id (see getLocationCityId). */
	public static String getUserCityId() {
		return getLocationCityId();
	}

	public static String getLastLocationCityId(){
		SharedPreferences shared = BaseApplication.getContext().getSharedPreferences(
				"hotel_last_location", Context.MODE_PRIVATE);
		return shared.getString("last_location_city_id", "");
	}

	public static String getLastLocationCityName(){
		SharedPreferences shared = BaseApplication.getContext().getSharedPreferences(
				"hotel_last_location", Context.MODE_PRIVATE);
		return shared.getString("last_location_city_name", "");
	}
}
