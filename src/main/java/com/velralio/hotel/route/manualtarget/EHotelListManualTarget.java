/*
 * Opens the hotel list page from a routed request. It reads tag, city, date, price, sort, location
 * and filter parameters from the BridgeData, builds a HotelSearchParam plus an optional area
 * keyword and filter children, and hands them to TToEUtils.startHotelList. actEvents is the entry
 * point and stores the context and bridge data in fields that handleListData and the network
 * callback read later, so it must run first. A flattened filterList is parsed locally; tag or
 * extendJson data alone is sent to the server for conversion, and the reply reaches handleListData
 * asynchronously; with none of these, handleListData runs directly.
 */
package com.velralio.hotel.route.manualtarget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.base.BaseApplication;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelGeoInfo;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.route.entity.ElFilterInfo;
import com.velralio.hotel.route.entity.TcFilterInfo;
import com.velralio.hotel.route.entity.TcTagInfo;
import com.velralio.hotel.route.utils.TEHotelUtils;
import com.velralio.hotel.route.utils.TToEUtils;
import com.qualerel.utils.string.StringConversionUtil;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表跳转
 */
public class EHotelListManualTarget extends BaseHotelActionTarget {

    /**
     * INDEX_NONE is the not-found result of the lookup helpers and the tag type used when tagType
     * does not parse as an int.
     */
    private static final int INDEX_NONE = -1;
    private static final int T_TYPE_HOT_HOTEL = 9;

    /**
     * Each tc/el array pair is read by position: a value found at index i of the tc array maps to
     * index i of the el array, so both arrays of a pair must keep the same length and order.
     * Example: area type 7 sits at index 5 of tcAreaType and maps to elAreaType[5], which is 5.
     */
    private static final int tcAreaType[] = {1, 2, 3, 4, 5, 7, 8, 23, 25, 26};
    private static final int elAreaType[] = {6, 6, 4, 5, 6, 5, 6, 6, 6, 6};

    /**
     * Filter types 28 and 29 both map to 1011 and 30 maps to 1012; any other value yields
     * INDEX_NONE.
     */
    private static final int tcFilterType[] = {28, 29, 30};
    private static final int elFilterType[] = {1011, 1011, 1012};


    /**
     * Sort codes are looked up the same way, e.g. 6 gives 105 and 2 gives 101, while 0 and 1 map
     * to themselves.
     */
    private static final int tcSortType[] = {0, 6, 2, 1};
    private static final int elSortType[] = {0, 105, 101, 1};

    /**
     * Tag types 3 and 8 map to 4, 2 maps to 5, and every other listed tag maps to 6.
     */
    private static final int tcTagType[] = {1, 2, 3, 4, 8, 10, 23, 27};
    private static final int elTagType[] = {6, 5, 4, 6, 4, 6, 6, 6};

    /**
     * Set on each route by actEvents and read afterwards by handleListData and the request
     * callback, which is why those paths depend on actEvents having run.
     */
    private Context context;
    /**
     * Recomputed in every handleListData call from the isGlobal/isGAT params, then possibly
     * overridden by the city checks before being passed to the list page.
     */
    private boolean isGlobal, isGat;
    private BridgeData data;

    @Override
    protected void actEvents(Context context, BridgeData bridgeData) {
        this.context = context;
        this.data = bridgeData;
        String tagName = bridgeData.getParam("tagname");
        String tagType = bridgeData.getParam("tagType");
        String tagTypeKey = bridgeData.getParam("tagTypeKey");
        String tagId = bridgeData.getParam("tagid");
        String tagLon = bridgeData.getParam("taglon");
        String tagLat = bridgeData.getParam("taglat");
        String filterList = bridgeData.getParam("filterList");
        String extendJson = bridgeData.getParam("extendJson");
        // A non-empty promotion attribute is stored on the User singleton before any parsing, so
        // it is kept even if the JSON below fails.
        String customerPromotion = bridgeData.getParam("userPropertyCtripPromotion");
        if (!TextUtils.isEmpty(customerPromotion)) {
            User.getInstance().setCustomerAttribute(customerPromotion);
        }

        // The tag parameters are bundled so they can go straight to handleListData or be
        // serialized for the server conversion request.
        TcTagInfo tcTagInfo = new TcTagInfo();
        tcTagInfo.tagId = tagId;
        tcTagInfo.tagLon = tagLon;
        tcTagInfo.tagLat = tagLat;
        tcTagInfo.tagName = tagName;
        tcTagInfo.tagType = tagType;
        tcTagInfo.tagTypeKey = tagTypeKey;

        try {
            // Only when tagType, tagTypeKey, extendJson and filterList are all empty does the list
            // open immediately with the raw tag; otherwise filters must be parsed or converted
            // first.
            if (!TextUtils.isEmpty(tagType) || !TextUtils.isEmpty(tagTypeKey) || !TextUtils.isEmpty(extendJson) || !TextUtils.isEmpty(filterList)) {
                ArrayList<TcFilterInfo> tcFilterInfos = new ArrayList<>();
                if (!TextUtils.isEmpty(extendJson)) {
                    // extendJson must be an object with a "secondary" array whose entries have
                    // "tagid" and "tagValue"; getJSONArray and getString throw JSONException when
                    // a key is missing, which reaches the catch below and opens no list.
                    JSONObject extendObj = new JSONObject(extendJson);
                    JSONArray secondaryArr = extendObj.getJSONArray("secondary");
                    for (int i = 0; i < secondaryArr.length(); i++) {
                        JSONObject secondaryFilter = secondaryArr.getJSONObject(i);
                        TcFilterInfo filterInfo = new TcFilterInfo();
                        String tagSourceId = secondaryFilter.getString("tagid");
                        String tagLinkId = secondaryFilter.optString("tagLinkId");
                        String tagValue = secondaryFilter.getString("tagValue");
                        String tagIds[] = null;
                        // A tagid of the form "link_value" carries both parts, e.g. "28_3" splits
                        // into ["28", "3"].
                        if (!TextUtils.isEmpty(tagSourceId) && tagSourceId.contains("_")) {
                            tagIds = tagSourceId.split("_");
                        }
                        filterInfo.tagId = tagSourceId;
                        // Link id priority: an explicit tagLinkId wins, then the first segment of
                        // a split tagid, then the whole tagid. For "28_3" with no tagLinkId,
                        // tagLinkId becomes "28".
                        if (!TextUtils.isEmpty(tagLinkId)) {
                            filterInfo.tagLinkId = tagLinkId;
                        } else {
                            if (tagIds != null) {
                                if (tagIds.length > 1) {
                                    filterInfo.tagLinkId = tagIds[0];
                                }
                            } else {
                                filterInfo.tagLinkId = tagSourceId;
                            }
                        }
                        // A split tagid also supplies the value: two segments give the second
                        // ("28_3" gives "3"), three give the last two rejoined ("28_3_7" gives
                        // "3_7"). The explicit tagValue is used only when tagid has no underscore,
                        // and other segment counts leave tagValue unset.
                        if (tagIds != null) {
                            if (tagIds.length == 2) {
                                filterInfo.tagValue = tagIds[1];
                            } else if (tagIds.length == 3) {
                                filterInfo.tagValue = tagIds[1] + "_" + tagIds[2];
                            }
                        } else {
                            if (!TextUtils.isEmpty(tagValue)) {
                                filterInfo.tagValue = tagValue;
                            }
                        }
                        tcFilterInfos.add(filterInfo);
                    }
                }
                // 带有打平的筛选列表时直接解析，否则请求服务端转换参数
                if (!TextUtils.isEmpty(filterList)) {
                    setEHotelFilterInfo(tcTagInfo, filterList);
                } else {
                    // The tcFilterInfos built above are used only on this path; when filterList is
                    // present, the extendJson results are dropped.
                    getEParamFromEParam(tcTagInfo, tcFilterInfos);
                }
            } else {
                handleListData(tcTagInfo, null, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses filterList with fastjson as an object holding a "filterInfos" array, maps each
     * non-empty element to HotelFilterInfo and passes the list as the third argument of
     * handleListData. A parse error returns without opening the list. A missing array still opens
     * it, with an empty list that handleListData treats as no filters.
     */
    private void setEHotelFilterInfo(TcTagInfo tagInfo, String filterList) {
        ArrayList<HotelFilterInfo> hotelFilterInfoList = new ArrayList<>();
        com.alibaba.fastjson.JSONObject jsonObject;
        com.alibaba.fastjson.JSONArray filterArr;
        try {
            jsonObject = com.alibaba.fastjson.JSONObject.parseObject(filterList);
            filterArr = jsonObject == null ? null : jsonObject.getJSONArray("filterInfos");
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
            return;
        }
        for (int i = 0; filterArr != null && i < filterArr.size(); i++) {
            com.alibaba.fastjson.JSONObject thisFilter = filterArr.getJSONObject(i);
            if (!HotelUtils.isEmptyValue(thisFilter)) {
                HotelFilterInfo hotelFilterInfo = JSON.toJavaObject(thisFilter, HotelFilterInfo.class);
                if (hotelFilterInfo != null) {
                    hotelFilterInfoList.add(hotelFilterInfo);
                }
            }
        }
        handleListData(tagInfo, null, hotelFilterInfoList);
    }

    /**
     * Wraps each non-null HotelFilterInfo in a HotelSearchChildDataInfo whose tag is the converted
     * FilterItemResult. Null or empty input returns null rather than an empty list.
     */
    private ArrayList<HotelSearchChildDataInfo> convertFilter(List<HotelFilterInfo> filterInfo) {
        if (filterInfo == null || filterInfo.size() <= 0) {
            return null;
        }
        ArrayList<HotelSearchChildDataInfo> childs = new ArrayList<>();
        for (int i = 0; i < filterInfo.size(); i++) {
            HotelFilterInfo hotelChildInfo = filterInfo.get(i);
            if (hotelChildInfo != null) {
                FilterItemResult filterItemResult = convertFilterInfoToFilterItem(hotelChildInfo);
                HotelSearchChildDataInfo hotelSearchChildDataInfo = new HotelSearchChildDataInfo();
                hotelSearchChildDataInfo.setTag(filterItemResult);
                childs.add(hotelSearchChildDataInfo);
            }
        }
        return childs;

    }

    /**
     * Merges the tag info, the filters and the other BridgeData params into a HotelSearchParam and
     * starts the list page. It is reached directly from actEvents, after local filterList parsing,
     * and from the server callback. At most one filter list is used, and hotelFilterInfo takes
     * priority over tcFilterInfos.
     */
    private void handleListData(TcTagInfo tagInfo, ArrayList<ElFilterInfo> tcFilterInfos, ArrayList<HotelFilterInfo> hotelFilterInfo) {
        // The server callback passes null when it has moved the tag into the filter list; the
        // empty TcTagInfo then produces no keyword, no area child and no search text.
        if (tagInfo == null) {
            tagInfo = new TcTagInfo();
        }

        String tagName = tagInfo.tagName;
        String tagType = tagInfo.tagType;
        String tagTypeKey = tagInfo.tagTypeKey;
        String tagId = tagInfo.tagId;
        String tagLon = tagInfo.tagLon;
        String tagLat = tagInfo.tagLat;

        String cityId = data.getParam("cityId");
        String cityName = data.getParam("cityName");
        String checkInDate = data.getParam("checkInDate");
        String checkOutDate = data.getParam("checkOutDate");
        String fromHour = data.getParam("fromHour");
        String sortType = data.getParam("sortType");
        String ctype = data.getParam("ctype");
        String priceLow = data.getParam("priceLow");
        String priceMax = data.getParam("priceMax");
        String starLevel = data.getParam("starLevel");
        String travelType = data.getParam("travelType");
        String lat = data.getParam("lat");
        String lon = data.getParam("lon");
        String secFilter = data.getParam("secFilter");
        String refer = data.getParam("refer");
        String isGlobalValue = data.getParam("isGlobal");
        String isGATVALUE = data.getParam("isGAT");
        String supportHk = data.getParam("supportHk");

        HotelSearchChildDataInfo dataInfo = null;
        HotelKeyword keyword = null;
        // A missing or non-numeric tagType becomes INDEX_NONE, so the area keyword below needs
        // both a numeric tag type and a non-empty tag id.
        int tIntTagType = StringConversionUtil.parseIntOrDefault(tagType, INDEX_NONE);
        if (tIntTagType != INDEX_NONE && !TextUtils.isEmpty(tagId)) { //已选区域，位置主要是决定定位

            FilterItemResult filterItemResult = new FilterItemResult();
            filterItemResult.setFilterName(tagName);
            filterItemResult.setTypeId(tIntTagType);
            // A non-numeric tagId gives filter id 0 here, while the keyword below keeps the raw
            // string as its id.
            filterItemResult.setFilterId(StringConversionUtil.parseIntOrDefault(tagId, 0));
            // Coordinates are attached only when both are present; each one that does not parse
            // becomes 0.0.
            if (!TextUtils.isEmpty(tagLat) && !TextUtils.isEmpty(tagLon)) {
                HotelGeoInfo poiInfo = new HotelGeoInfo();
                poiInfo.lat = StringConversionUtil.parseDoubleOrDefault(tagLat, 0.0);
                poiInfo.lng = StringConversionUtil.parseDoubleOrDefault(tagLon, 0.0);
                filterItemResult.setFilterGeo(poiInfo);
            }

            dataInfo = new HotelSearchChildDataInfo();
            dataInfo.setName(filterItemResult.getFilterName());
            dataInfo.setTag(filterItemResult);


            keyword = new HotelKeyword();
            keyword.setName(tagName);
            keyword.setFilter(true);
            keyword.setAreaType("" + tIntTagType);
            keyword.setTag(filterItemResult);
            keyword.setId(tagId);
            keyword.setFilter(true);
            // Types 4 and 5 become filter-info keywords and 6 a POI keyword; any other type leaves
            // the keyword type unset.
            if (tIntTagType == 4 || tIntTagType == 5) {
                keyword.setType(HotelKeyword.TYPE_FILTERINFO);
            } else if (tIntTagType == 6) {  //POI
                keyword.setType(HotelKeyword.TYPE_POI);
            }

        }
        // Example: "2,4" becomes "12,4", and a missing starLevel becomes "-1".
        String tcStarLevel = setStarLevel(starLevel);

        HotelSearchParam searchParam = new HotelSearchParam();
        if (!TextUtils.isEmpty(tagName)) {
            searchParam.IntelligentSearchText = tagName; //搜索词
        }
        searchParam.StarCode = tcStarLevel; //星级
        // Runs only when the id or the name is missing. A name alone is looked up to an id, and if
        // that fails the located city's name and id are used. With no name, the city saved in the
        // "new_hotel_search_city" preferences is used, with a fixed default when either saved
        // value is empty, and the name is replaced by the located city when the saved choice was
        // nearby.
        if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(cityName)) {
            if (!TextUtils.isEmpty(cityName)) {
                cityId = CityUtils.getCityIdByName(context, false, cityName);
                if (TextUtils.isEmpty(cityId)) {
                    cityName = CityUtils.getLocationCityName();
                    cityId = CityUtils.getCityIdByName(context, false, cityName);
                }
            } else {
                SharedPreferences sp = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
                cityName = sp.getString("hotelsearch_general_city", null);
                cityId = sp.getString("hotelsearch_general_cityid", "");
                boolean isNearBy = sp.getBoolean("selectCityNameIsNearBy", false);
                if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(cityId)) {
                    cityName = "北京市";
                    cityId = "0101";
                } else if (isNearBy) {
                    cityName = CityUtils.getLocationCityName();
                }
            }
        }
        // Each flag is true only when its param is exactly "1"; the city checks below may override
        // both.
        if (!TextUtils.isEmpty(isGATVALUE) && isGATVALUE.equals("1")) {
            isGat = true;
        } else {
            isGat = false;
        }
        if (!TextUtils.isEmpty(isGlobalValue) && isGlobalValue.equals("1")) {
            isGlobal = true;
        } else {
            isGlobal = false;
        }
        // If cityName is still empty here, CityID and CityName stay unset on searchParam.
        if (!TextUtils.isEmpty(cityName)) {
            boolean isIntrinational = HotelUtils.containsHotelKeyword(cityName);
            if (isIntrinational) {
                // When the id is empty or the "CN" whitelist check passes, a missing or "false"
                // supportHk switches to the fixed default city and clears both flags; otherwise
                // the city is kept with isGat forced true and isGlobal false.
                if (TextUtils.isEmpty(cityId) || HotelIhotelTogetherABUtils.checkCityWhiteList("CN")) {
                    if (TextUtils.isEmpty(supportHk) || supportHk.equals("false")) {
                        searchParam.CityID = "0101";
                        searchParam.CityName = "北京";
                        isGat = false;
                        isGlobal = false;
                    } else {
                        searchParam.CityID = cityId;
                        searchParam.CityName = cityName;
                        isGat = true;
                        isGlobal = false;
                    }
                } else {
                    searchParam.CityID = cityId;
                    searchParam.CityName = cityName;
                    isGat = true;
                    isGlobal = false;
                }
            } else {
                // For names without the keyword, the city is kept and the flags taken from the
                // params stand.
                searchParam.CityID = cityId;
                searchParam.CityName = cityName;
            }
        }

        if (!TextUtils.isEmpty(checkInDate)) {
            searchParam.CheckInDate = HotelUtils.parseCalendar(checkInDate);
            if (TextUtils.isEmpty(checkOutDate)) {
                // A check-in date alone gives a one-night stay. The checkout is a clone plus one
                // day, so changing one Calendar does not move the other.
                Calendar checkoutCalendar = (Calendar) searchParam.CheckInDate.clone();
                checkoutCalendar.add(Calendar.DATE, 1);
                searchParam.CheckOutDate = checkoutCalendar;
            } else {
                searchParam.CheckOutDate = HotelUtils.parseCalendar(checkOutDate);
            }
            // If either date is null after parsing, both are reset to today and tomorrow.
            checkDateRightful(searchParam);
        } else {
            // Without a check-in param, the last saved dates are reused only when both are
            // non-blank; otherwise checkDateRightful fills in today and tomorrow.
            SharedPreferences sp = context.getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
            String checkInTime = sp.getString("hotelsearch_general_checkin_date", "");
            String checkOutTime = sp.getString("hotelsearch_general_checkout_date", "");
            if (HotelUtils.isNotBlank(checkInTime) && HotelUtils.isNotBlank(checkOutTime)) {
                searchParam.CheckInDate = HotelUtils.parseCalendar(checkInTime);
                searchParam.CheckOutDate = HotelUtils.parseCalendar(checkOutTime);
            }
            checkDateRightful(searchParam);
        }
        // Whatever dates were chosen are saved, so later searches start from them.
        HotelSearchUtils.saveSearchDates(searchParam.CheckInDate, searchParam.CheckOutDate);
        // The price range applies only when both bounds are given; a bound that does not parse
        // becomes 0.
        if (!TextUtils.isEmpty(priceMax) && !TextUtils.isEmpty(priceLow)) {
            searchParam.HighestPrice = StringConversionUtil.parseIntOrDefault(priceMax, 0); //——设置售价上限
            searchParam.LowestPrice = StringConversionUtil.parseIntOrDefault(priceLow, 0); //——设置售价下限
        }
        if (!TextUtils.isEmpty(ctype)) {
            // ctype 11 switches to a nearby search at the current location only when a location
            // fix exists. A 0.0 latitude or longitude reverts to a general search but keeps the
            // coordinates. ctype 12 is a nearby search around the lat/lon params.
            if (StringConversionUtil.parseIntOrDefault(ctype, 0) == 11) { //附近
                if (BDLocationManager.getInstance().location != null) {
                    searchParam.SearchType = HotelSearchParam.SEARCH_TYPE_NEARBY;
                    double currentLatitude = BDLocationManager.getInstance().updateLocationInfo().getLatitude();
                    double currentLongitude = BDLocationManager.getInstance().updateLocationInfo().getLongitude();
                    searchParam.Latitude = currentLatitude;
                    searchParam.Longitude = currentLongitude;
                    if (currentLatitude == 0.0 || currentLongitude == 0.0) {
                        searchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
                    }
                }
            } else if (StringConversionUtil.parseIntOrDefault(ctype, 0) == 12 && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) { //地标
                searchParam.SearchType = HotelSearchParam.SEARCH_TYPE_NEARBY;
            }
        }
        // Runs after the ctype block, so explicit lat/lon params overwrite the current-location
        // coordinates set for ctype 11.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            searchParam.Latitude = StringConversionUtil.parseDoubleOrDefault(lat, 0.0);
            searchParam.Longitude = StringConversionUtil.parseDoubleOrDefault(lon, 0.0);
        }
        if (!TextUtils.isEmpty(sortType)) {
            // Unknown or unparsable sort codes fall back to 0, e.g. "6" gives 105 and "3" gives 0.
            searchParam.OrderBy = convertTCSortType2ELType(StringConversionUtil.parseIntOrDefault(sortType, 0));
        }
        // secFilter "96" forces fromHour to "true" whatever the fromHour param was.
        if (!TextUtils.isEmpty(secFilter) && TextUtils.equals("96", secFilter)) {
            fromHour = "true";
        }
        // The refer value is tracked as an event and also written to the static
        // HotelConstants.emptyText, where it stays for later readers.
        if (!TextUtils.isEmpty(refer)) {
            InfoEvent tagEvent = new InfoEvent();
            com.alibaba.fastjson.JSONObject etinf = new com.alibaba.fastjson.JSONObject();
            etinf.put("refervalue", refer);
            tagEvent.put("etinf", etinf);
            HotelProjecMarktTools.trackEvent(context, "hotelListPage", "refer", tagEvent);
            HotelConstants.emptyText = refer;
        }
        ArrayList<HotelSearchChildDataInfo> dataInfos = null;
        if (hotelFilterInfo != null && hotelFilterInfo.size() > 0) {
            dataInfos = convertFilter(hotelFilterInfo);
        } else if (tcFilterInfos != null && tcFilterInfos.size() > 0) {
            dataInfos = convertTcFilter2ElFilter(tcFilterInfos);
        }

        // The shared static shunt value is set just before the list page starts, so the page sees
        // it on launch.
        ShuntConstant.shuntDefaultValue = ShuntConstant.shuntValueSixtyThree;
        TToEUtils.startHotelList(context, fromHour, searchParam, dataInfo, dataInfos, keyword, isGlobal, isGat);
    }

    /**
     * Copies name, type id, id and poiInfo geo; a null info yields an empty FilterItemResult
     * rather than null.
     */
    private FilterItemResult convertFilterInfoToFilterItem(HotelFilterInfo info) {
        FilterItemResult filterItemResult = new FilterItemResult();
        if (info != null) {
            filterItemResult.setFilterName(info.getNameCn());
            filterItemResult.setTypeId(info.getTypeId());
            filterItemResult.setFilterId(info.getId());
            filterItemResult.setFilterGeo(info.poiInfo);
        }
        return filterItemResult;
    }

    /**
     * 检查搜索参数中日期是否正确，如果不正确，使用默认日期
     *
     * @param searchHotelParam 搜索参数对象
     */
    private void checkDateRightful(HotelSearchParam searchHotelParam) {
        // Only a missing date triggers the reset, and then both dates are replaced, not just the
        // missing one.
        if (searchHotelParam.CheckInDate == null || searchHotelParam.CheckOutDate == null) {
            setDefaultDate(searchHotelParam);
        }
    }

    /**
     * 设置默认入离店日期：今天入住，次日离店
     */
    private void setDefaultDate(HotelSearchParam resultBean) {
        // The time of day is cleared so check-in starts at midnight; checkout is a clone, so
        // adding a day leaves check-in unchanged.
        resultBean.CheckInDate = CalendarUtils.getLocalCalendar();
        HotelUtils.clearTimeOfDay(resultBean.CheckInDate);
        resultBean.CheckOutDate = (Calendar) resultBean.CheckInDate.clone();
        resultBean.CheckOutDate.add(Calendar.DATE, 1);

    }

    /**
     * 把tc的星级转换成e系的星级格式
     */
    private String setStarLevel(String tcStarLevel) {

        // Each digit is tested with contains, so any string holding it counts: "25" gives "12,5",
        // and a non-empty string with none of 2 to 5 gives "". Empty input gives "-1".
        List<String> starLevelList = new ArrayList<String>();
        String eStarLevel = "";
        if (!TextUtils.isEmpty(tcStarLevel)) {
            if (tcStarLevel.contains("2")) {
                starLevelList.add("12");
            }
            if (tcStarLevel.contains("3")) {
                starLevelList.add("3");
            }
            if (tcStarLevel.contains("4")) {
                starLevelList.add("4");
            }
            if (tcStarLevel.contains("5")) {
                starLevelList.add("5");
            }
        } else {
            starLevelList.add("-1");
        }

        // Joins the codes with commas and no trailing comma, e.g. ["12", "4"] becomes "12,4".
        for (int j = 0; j < starLevelList.size(); j++) {
            if (j != starLevelList.size() - 1) {
                eStarLevel += starLevelList.get(j) + ",";
            } else {
                eStarLevel += starLevelList.get(j);
            }
        }
        return eStarLevel;
    }

    /**
     * Builds child filters from extendJson with fastjson. The whole tagid is parsed as an int and
     * mapped through the filter-type tables, and tagValue becomes the filter id. Example: tagid
     * "29" with tagValue "12" gives type 1011 and id 12, while "28_3" parses to 0 and maps to
     * INDEX_NONE. Returns null for empty input, a null parse, or a missing or empty secondary
     * array.
     */
    private ArrayList<HotelSearchChildDataInfo> resolveExtendJson2Filter(String extendJson) {
        if (!TextUtils.isEmpty(extendJson)) {
            com.alibaba.fastjson.JSONObject extendObj = JSON.parseObject(extendJson);
            if (extendObj == null) {
                return null;
            }
            com.alibaba.fastjson.JSONArray secondaryArr = extendObj.getJSONArray("secondary");
            if (secondaryArr != null && secondaryArr.size() != 0) {
                ArrayList<HotelSearchChildDataInfo> dataInfos = new ArrayList<>();
                for (int i = 0; i < secondaryArr.size(); i++) {
                    com.alibaba.fastjson.JSONObject secondaryFilter = secondaryArr.getJSONObject(i);
                    if (secondaryFilter == null)
                        continue;
                    String tagSourceId = secondaryFilter.getString("tagid");
                    if (TextUtils.isEmpty(tagSourceId))
                        continue;
                    String tagLinkId = secondaryFilter.getString("tagLinkId");
                    String tagValue = secondaryFilter.getString("tagValue");
                    int filterType = convertTCFilterType2ELType(StringConversionUtil.parseIntOrDefault(tagSourceId, 0));
                    int filterId = StringConversionUtil.parseIntOrDefault(tagValue, 0);
                    FilterItemResult filterItemResult = new FilterItemResult();
                    filterItemResult.setFilterId(filterId);
                    filterItemResult.setTypeId(filterType);
                    HotelSearchChildDataInfo info = new HotelSearchChildDataInfo();
                    info.setTag(filterItemResult);
                    dataInfos.add(info);
                }
                return dataInfos;
            }
        }
        return null;
    }

    /**
     * Converts server-returned ElFilterInfo entries: tagType becomes the type id and tagId the
     * filter id, each parsed as an int with 0 on failure. Null entries and entries without a
     * tagType are skipped.
     */
    private ArrayList<HotelSearchChildDataInfo> convertTcFilter2ElFilter(ArrayList<ElFilterInfo> filterInfos) {
        if (ListUtils.isEmpty(filterInfos))
            return null;
        ArrayList<HotelSearchChildDataInfo> resultFilters = new ArrayList<>();
        for (int i = 0; i < filterInfos.size(); i++) {
            ElFilterInfo info = filterInfos.get(i);
            if (info == null)
                continue;
            String tagSourceId = info.tagType;
            String filterType = info.tagId;
            if (TextUtils.isEmpty(tagSourceId)) {
                continue;
            }
            FilterItemResult filterItemResult = new FilterItemResult();
            filterItemResult.setTypeId(StringConversionUtil.parseIntOrDefault(tagSourceId, 0));
            filterItemResult.setFilterId(StringConversionUtil.parseIntOrDefault(filterType, 0));
            HotelSearchChildDataInfo dataInfo = new HotelSearchChildDataInfo();
            dataInfo.setTag(filterItemResult);
            resultFilters.add(dataInfo);
        }
        return resultFilters;
    }

    /**
     * Scans for the first match and returns INDEX_NONE when the type is absent; the bounds check
     * keeps the el lookup inside elAreaType.
     */
    private int convertTCAreaType2ELType(int type) {
        int index = INDEX_NONE;
        for (int i = 0; i < tcAreaType.length; i++) {
            if (tcAreaType[i] == type) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index < elAreaType.length) {
            return elAreaType[index];
        }

        return INDEX_NONE;
    }

    /**
     * Same scheme for filter types, e.g. 30 is at index 2 and gives 1012.
     */
    private int convertTCFilterType2ELType(int type) {
        int index = INDEX_NONE;
        for (int i = 0; i < tcFilterType.length; i++) {
            if (tcFilterType[i] == type) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index < elFilterType.length) {
            return elFilterType[index];
        }

        return INDEX_NONE;
    }

    /**
     * Unlike the other lookups, index starts at 0, so an unmatched code falls to elSortType[0],
     * which is 0, instead of INDEX_NONE.
     */
    private int convertTCSortType2ELType(int type) {
        int index = 0;
        for (int i = 0; i < tcSortType.length; i++) {
            if (tcSortType[i] == type) {
                index = i;
                break;
            }
        }

        if (index >= 0 && index < elSortType.length) {
            return elSortType[index];
        }

        return 0;
    }


    /**
     * Combines a tag type and a content type. Traces: (0,0) gives INDEX_NONE; (0,7) recurses as
     * (4,7), where the area table gives 5; (3,0) uses the tag table and gives 4; (4,24) gives tag
     * 4's 6; (4,99) fails the area lookup and falls back to 6; (8,7) uses tag 8 and gives 4.
     */
    private int convertTcTypeToElType(int mTAGType, int mTRContentType) {

        int mETAGType = INDEX_NONE;

        if (mTAGType == 0 && mTRContentType == 0) {
            // 当前位置 ----》定位

        } else if (mTAGType == 0) {
            // 根据内容类型定位
            mETAGType = convertTcTypeToElType(4, mTRContentType);

        } else if (mTRContentType == 0) {
            // 根据tag转换
            mETAGType = convertTcTagType2ELType(mTAGType);

        } else if (mTAGType == 4) {

            if (mTRContentType == 24) {
                mETAGType = convertTcTagType2ELType(mTAGType);
            } else {
                mETAGType = convertTCAreaType2ELType(mTRContentType);
            }

            if (mETAGType == INDEX_NONE)
                mETAGType = 6; // 兜底异常处理
        } else {
            // tag优先
            mETAGType = convertTcTagType2ELType(mTAGType);

        }

        return mETAGType;
    }


    /**
     * Tag-type lookup with the same positional scheme, e.g. 2 gives 5; unknown types give
     * INDEX_NONE.
     */
    private int convertTcTagType2ELType(int type) {
        int index = INDEX_NONE;
        for (int i = 0; i < tcTagType.length; i++) {
            if (tcTagType[i] == type) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index < elTagType.length) {
            return elTagType[index];
        }

        return INDEX_NONE;
    }


    /**
     * 获取Searchparam
     */
    private void getEParamFromEParam(TcTagInfo tagInfo, ArrayList<TcFilterInfo> filterInfos) {
        // The tag info and the filter list are each serialized to a JSON string and stored as
        // string values, so the request body nests them as strings rather than objects.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("tagInfo", JSON.toJSONString(tagInfo));
        jsonObject.put("filterList", JSON.toJSONString(filterInfos));
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(jsonObject);
        // The reply arrives in this callback. handleListData runs only if parsing, checkResponse
        // and the API match all succeed; any other outcome ends the route without opening the
        // list.
        TEHotelUtils.executeRequest(requestOption, HotelAPI.GET_SEARCH_PARAMETERS_MAP_DATA, StringResponse.class, true, new TEHotelUtils.ResponseCallBack() {
            @Override
            public void onTaskPost(ElongRequest request, IResponse<?> iResponse) {
                com.alibaba.fastjson.JSONObject result = null;
                try {
                    // Unparsable content or a null result returns at once.
                    result = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSONObject.parse(((StringResponse) iResponse).getContent());
                    if (result == null) {
                        return;
                    }
                } catch (com.alibaba.fastjson.JSONException e) {
                    return;
                }

                if (!TEHotelUtils.checkResponse(context, result)) {
                    return;
                }
                // The HotelAPI value stored on the request option identifies the mapping request;
                // other values do nothing.
                HotelAPI hotelAPI = (HotelAPI) request.getRequestOption().getHusky();
                switch (hotelAPI) {
                    case GET_SEARCH_PARAMETERS_MAP_DATA:
                        try {
                            com.alibaba.fastjson.JSONObject tagInfoObject = result.getJSONObject("tagInfo");
                            TcTagInfo tcTagInfo = null;
                            if (!HotelUtils.isEmptyValue(tagInfoObject)) {
                                tcTagInfo = JSON.toJavaObject(tagInfoObject, TcTagInfo.class);
                            }
                            com.alibaba.fastjson.JSONArray filterArray = result.getJSONArray("filterList");
                            ArrayList<ElFilterInfo> elFilterInfos = null;
                            // Empty elements are skipped, and an absent or empty filterList leaves
                            // elFilterInfos null unless the tag is added below.
                            if (filterArray != null && filterArray.size() > 0) {
                                elFilterInfos = new ArrayList<>();
                                for (int i = 0; i < filterArray.size(); i++) {
                                    com.alibaba.fastjson.JSONObject filterObject = filterArray.getJSONObject(i);
                                    if (HotelUtils.isEmptyValue(filterObject)) {
                                        continue;
                                    }
                                    ElFilterInfo elFilterInfo = JSON.toJavaObject(filterObject, ElFilterInfo.class);
                                    if (elFilterInfo != null) {
                                        elFilterInfos.add(elFilterInfo);
                                    }
                                }
                            }
                            // Tag types "4", "5" and "6" stay as the area tag, which
                            // handleListData turns into a keyword and location child. Any other
                            // returned tag type is appended to the filters and the tag is dropped:
                            // tagType "28" with tagId "3" becomes a filter child of type 28 and id
                            // 3, with no keyword.
                            List<String> mFilterGrid = Arrays.asList(new String[]{"4", "5", "6"});
                            if (tcTagInfo != null && !TextUtils.isEmpty(tcTagInfo.tagType) && !mFilterGrid.contains(tcTagInfo.tagType)) {
                                ElFilterInfo elFilterInfo = new ElFilterInfo();
                                elFilterInfo.tagType = tcTagInfo.tagType;
                                elFilterInfo.tagId = tcTagInfo.tagId;
                                if (elFilterInfos != null) {
                                    elFilterInfos.add(elFilterInfo);
                                } else {
                                    elFilterInfos = new ArrayList<>();
                                    elFilterInfos.add(elFilterInfo);
                                }
                                tcTagInfo = null;
                            }
                            handleListData(tcTagInfo, elFilterInfos, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
