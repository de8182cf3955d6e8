/*
 * Builds analytics payloads for the hotel list page and hands each to a tracking helper. Every
 * method is static and the class keeps no state. Each reporter reads search parameters, list
 * responses or filter selections and copies chosen fields into a fastjson JSONObject or a typed
 * event object. That object is stored under the key "etinf" of a fresh InfoEvent and sent with a
 * page name and an event name. Most events go through HotelProjecMarktTools; reportSearch alone
 * uses HotelAnalyticsEventTools.
 */
package com.velralio.hotel.activity.hotellist;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.constans.HotelFilterConstants;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFastFilterShowInfoEvent;
import com.velralio.hotel.entity.HotelFilterInfoEvent;
import com.velralio.hotel.entity.HotelFilterInfoEventItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.utils.HotelAnalyticsEventTools;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;

import java.util.ArrayList;
import java.util.List;

public class HotelListMvtModule {

    /**
     * 上报搜索条件统计
     */
    public static void reportSearchCollect(Context activity, HotelSearchParam currentHotelSearchParam) {
        // A null parameter sends nothing. The filter list and StarCode are then read without null
        // checks, so both must be non-null.
        if (currentHotelSearchParam != null) {
            InfoEvent etEvent = new InfoEvent();
            List<FilterItemResult> filterItemResultList = currentHotelSearchParam.getFilterItemResultList();

            // Multi-valued categories gather every matching filter name into a list, and each list
            // is written once after the loop. Single-valued keys such as zffs, zc, xzq, sq, px and
            // the landmark keys are put directly, so when several items match the same key the
            // last one wins.
            List<String> yhList = new ArrayList<>();
            List<String> pplsList = new ArrayList<>();
            List<String> ssfwList = new ArrayList<>();
            List<String> cxList = new ArrayList<>();
            List<String> tsyqList = new ArrayList<>();
            List<String> zttjList = new ArrayList<>();
            List<String> dpList = new ArrayList<>();

            JSONObject infoJob = new JSONObject();
            infoJob.put("sdt", currentHotelSearchParam.CityName);//当前列表查询的城市名
            infoJob.put("scit", currentHotelSearchParam.getCheckInDate());
            infoJob.put("scot", currentHotelSearchParam.getCheckOutDate());
            infoJob.put("skey", currentHotelSearchParam.IntelligentSearchText);
            for (int i = 0; i < filterItemResultList.size(); i++) {
                FilterItemResult filterItemResult = filterItemResultList.get(i);
                String parentTypeName = filterItemResult.getParentTypeName();
                int typeId = filterItemResult.getTypeId();
                // The type-id checks and the parent-name checks are separate if statements, not an
                // else chain, so one item can fill both a type bucket and a landmark key.
                if (!TextUtils.isEmpty(parentTypeName) && typeId != 0) {//过滤掉没有父typename或typeid为0的条目

                    //1,优惠 1013
                    //2.品牌 3
                    //3.设施服务 1011
                    //4.促销1040
                    //5.特殊要求1100
                    //6.商务兴趣1041
                    //7.热销1015
                    //8.付款方式 1042
                    //9.点评 1020
                    if (typeId == 1013) {
                        yhList.add(filterItemResult.getFilterName());
                    }
                    if (typeId == 1015) {
                        zttjList.add(filterItemResult.getFilterName());
                    }
                    if (typeId == 1020) {
                        dpList.add(filterItemResult.getFilterName());
                    }
                    if (typeId == 3) {
                        pplsList.add(filterItemResult.getFilterName());
                    }
                    if (typeId == 1042) {//付款方式
                        infoJob.put("zffs", filterItemResult.getFilterName());
                    }
                    if (typeId == 1100) {
                        tsyqList.add(filterItemResult.getFilterName());
                    }
                    if (typeId == 1041) {
                        infoJob.put("zc", filterItemResult.getFilterName());
                    }
                    if (typeId == 1040) {
                        cxList.add(filterItemResult.getFilterName());
                    }
                    if (typeId == 1011) {
                        ssfwList.add(filterItemResult.getFilterName());
                    }
                    if (typeId == 4) {//行政区
                        infoJob.put("xzq", filterItemResult.getFilterName());
                    }
                    if (typeId == 5) {//商圈
                        infoJob.put("sq", filterItemResult.getFilterName());
                    }
                    if (!TextUtils.isEmpty(parentTypeName)) {
                        if (parentTypeName.equals("机场/车站")) {
                            infoJob.put("jccz", filterItemResult.getFilterName());
                        }
                        if (parentTypeName.equals("医院")) {
                            infoJob.put("yy", filterItemResult.getFilterName());
                        }
                        if (parentTypeName.equals("大学")) {
                            infoJob.put("dx", filterItemResult.getFilterName());
                        }
                        // The other landmark keys need an exact parent name, but jd uses contains,
                        // so any parent name that includes this text counts.
                        if (parentTypeName.contains("景点")) {
                            infoJob.put("jd", filterItemResult.getFilterName());
                        }
                        if (parentTypeName.equals("演出场馆")) {
                            infoJob.put("yccg", filterItemResult.getFilterName());
                        }
                        if (parentTypeName.equals("购物中心")) {
                            infoJob.put("gwzx", filterItemResult.getFilterName());
                        }
                    }
                    if (typeId == 8888) {//排序
                        infoJob.put("px", filterItemResult.getFilterName());
                    }
                }
            }

            infoJob.put("yh", yhList);
            infoJob.put("ppls", pplsList);
            infoJob.put("ssfw", ssfwList);
            infoJob.put("cx", cxList);
            infoJob.put("tsyq", tsyqList);
            infoJob.put("zttj", zttjList);
            // jdlx is always sent as an empty string.
            infoJob.put("jdlx", "");
            infoJob.put("dp", dpList);
            // The price range is joined with a hyphen: LowestPrice 100 and HighestPrice 400 give
            // "100-400".
            infoJob.put("jgqj", currentHotelSearchParam.LowestPrice + "-" + currentHotelSearchParam.HighestPrice);
            // Only these five star codes produce an xj value; any other code leaves xj out of the
            // payload.
            if (currentHotelSearchParam.StarCode.equals("-1")) {
                infoJob.put("xj", "不限");
            } else if (currentHotelSearchParam.StarCode.equals("12")) {
                infoJob.put("xj", "经济");
            } else if (currentHotelSearchParam.StarCode.equals("3")) {
                infoJob.put("xj", "三星");
            } else if (currentHotelSearchParam.StarCode.equals("4")) {
                infoJob.put("xj", "四星");
            } else if (currentHotelSearchParam.StarCode.equals("5")) {
                infoJob.put("xj", "五星");
            }

            etEvent.put("etinf", infoJob);

            HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "hotelList_search_collect", etEvent);
        }
    }

    /**
     * There is no null guard here, so the parameter must be non-null. The event goes out under the
     * destPage page name.
     */
    public static void reportSearch(Activity activity, HotelSearchParam currentHotelSearchParam) {
        InfoEvent infoEvent = new InfoEvent();
        JSONObject search = new JSONObject();
        search.put("minPrice", currentHotelSearchParam.getLowestPrice());
        search.put("maxPrice", currentHotelSearchParam.getHighestPrice());
        search.put("sort", currentHotelSearchParam.getOrderBy());
        search.put("keyword", currentHotelSearchParam.getIntelligentSearchText());
        search.put("checkInDate", currentHotelSearchParam.getCheckInDate());
        search.put("checkOutDate", currentHotelSearchParam.getCheckOutDate());
        search.put("cityName", currentHotelSearchParam.getCityName());
        search.put("cityID", currentHotelSearchParam.getCityID());
        search.put("searchEntraceId", currentHotelSearchParam.getSearchEntranceId());
        infoEvent.put("etinf", search);
        HotelAnalyticsEventTools.trackEvent(activity, "destPage", "hotelList_search", infoEvent);
    }

    /**
     * 双倍里程展示上报
     */
    public static void reportDoubleMileageShow(Context activity) {
        // The payload is an empty JSON object, so the event name alone carries the signal.
        InfoEvent infoEvent = new InfoEvent();
        JSONObject search = new JSONObject();
        infoEvent.put("etinf", search);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "doubleMileage_xianshi", infoEvent);
    }

    public static void reportFastFilterShow(Context activity, HotelSearchParam currentHotelSearchParam) {
        HotelFastFilterShowInfoEvent etInfo = new HotelFastFilterShowInfoEvent();
        // Both flags are strings. istoday is "1" when the check-in date falls on the current
        // calendar day. islocal is "1" when HotelSearchUtils judges the searched city to be the
        // current city.
        etInfo.setIstoday(HotelUtils.isSameDay(currentHotelSearchParam.CheckInDate, CalendarUtils.getCurrentCalendar()) ? "1" : "0");
        etInfo.setIslocal(HotelSearchUtils.isSameAsCurrentCity(currentHotelSearchParam.CityName) ? "1" : "0");//是否同城
        InfoEvent event = new InfoEvent();
        event.put("etinf", etInfo);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "fastfilterShow", event);
    }

    /**
     * 酒店详情按钮点击
     */
    public static void reportHotelClick(Context activity, String hotelId, String cityId) {
        InfoEvent infoEvent = new InfoEvent();
        JSONObject listHotelInfo = new JSONObject();
        listHotelInfo.put("hotelid", hotelId);
        listHotelInfo.put("cityid", cityId);
        infoEvent.put("etinf", listHotelInfo);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "click-hotellist", infoEvent);
    }

    /**
     * 列表页卡片滑动上报
     */
    public static void reportScroll(Context activity, HotelListResponse mHotelListResponse, int start, int end) {
        // A null response or list sends nothing. start is inclusive and end exclusive, and the
        // loop stops at the list size. So start 3 and end 6 with 5 hotels report positions 3 and
        // 4, and start >= end sends an empty array.
        if (null == mHotelListResponse || null == mHotelListResponse.getHotelList()) {
            return;
        }
        InfoEvent iet = new InfoEvent();
        JSONObject infoJob = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = start; i < end; i++) {
            if (i >= mHotelListResponse.getHotelList().size()) {
                break;
            }
            HotelListItem hotelListItem = mHotelListResponse.getHotelList().get(i);
            JSONObject scroll = new JSONObject();
            scroll.put("r", String.valueOf(i));
            scroll.put("i", hotelListItem.getHotelId());
            jsonArray.add(scroll) ;
        }
        infoJob.put("scroll", jsonArray);
        iet.put("etinf", infoJob);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "scroll", iet);
    }

    /**
     * 列表页信息上报
     */
    public static void reportHotelListPage(Context activity, HotelSearchParam currentHotelSearchParam, List<HotelSearchChildDataInfo> ladmarkSelectList) {
        InfoEvent infoEvent = new InfoEvent();
        JSONObject json = new JSONObject();
        json.put("sdt", currentHotelSearchParam.CityName);
        json.put("scit", currentHotelSearchParam.CheckInDate);
        json.put("scot", currentHotelSearchParam.CheckOutDate);
        json.put("ssts", currentHotelSearchParam.getStarCode());
        // Landmark names are appended with no separator, so "A" then "B" is sent as "AB". A null
        // or empty list leaves spos out.
        if (ladmarkSelectList != null && ladmarkSelectList.size() > 0) {
            String selectLandMark = "";
            for (int i = 0; i < ladmarkSelectList.size(); i++) {
                selectLandMark += ladmarkSelectList.get(i).getName();
            }
            json.put("spos", selectLandMark);
        }

        infoEvent.put("etinf", json);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "hotelListPage", infoEvent);
    }

    /**
     * 上报搜索追踪信息
     */
    public static void reportSearchInfo(Context activity, HotelListResponse hotelListResponse, String pageName) {
        // Sends the response's trace token under search_info, with the caller's pageName as the
        // event name.
        if (null == hotelListResponse) {
            return;
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject infoJob = new JSONObject();
        infoJob.put("search_info", hotelListResponse.getTraceToken());
        infoEvent.put("etinf", infoJob);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", pageName, infoEvent);
    }

    public static void reportHotelItem(Context activity, HotelListResponse mHotelListResponse, int pos) {
        // Nothing is checked here: the response and its hotel list must be non-null and pos must
        // be a valid index, or the call throws.
        HotelListItem listItem = mHotelListResponse.getHotelList().get(pos);
        String recommendAdName = listItem.getRecommendAdName();
        InfoEvent hotelListItemEtInfo = new InfoEvent();
        JSONObject itemData = new JSONObject();
        itemData.put("hotelid", listItem.getHotelId());
        // Sends "1" when a recommend ad name is present and "0" when it is empty.
        if (!TextUtils.isEmpty(recommendAdName)) {
            itemData.put("isadhotel", "1");
        } else {
            itemData.put("isadhotel", "0");
        }
        hotelListItemEtInfo.put("etinf", itemData);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "hotelItem", hotelListItemEtInfo);

    }

    /**
     * 筛选页点击筛选触发上报
     */
    public static void reportFilterCommit(Context activity, List<FilterItemResult> filterItemResults) {
        // Null entries are skipped, and each remaining filter's name becomes one commit item. The
        // event is sent even when no filters are given.
        HotelFilterInfoEvent etObject = new HotelFilterInfoEvent();
        if (filterItemResults != null && filterItemResults.size() > 0) {
            for (FilterItemResult filterItemResult : filterItemResults) {
                if (filterItemResult != null) {
                    HotelFilterInfoEventItem hotelFilterInfoEventItem = new HotelFilterInfoEventItem(filterItemResult.filterName);
                    etObject.commit.add(hotelFilterInfoEventItem);
                }
            }
        }
        InfoEvent event = new InfoEvent();
        event.put("etinf", etObject);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "commit", event);
    }

    /**
     * 促销标签上报
     */
    public static void reportSale(Context activity, List<FilterItemResult> newElongFilterEntity) {
        // The page view is recorded before the empty check, so it is sent even when the sale event
        // is then skipped.
        HotelProjecMarktTools.trackPage(activity, "hotelListsalePage");
        if (newElongFilterEntity == null || newElongFilterEntity.isEmpty()) {
            return;
        }
        StringBuilder etVerIds = new StringBuilder();
        // Filter id 14 adds "1," and id 15 adds "0,"; other ids add nothing. The trailing comma is
        // then dropped, so ids 14, 3, 15 give "1,0". If neither id appears, item is an empty
        // string.
        for (int i = 0; i < newElongFilterEntity.size(); i++) {
            FilterItemResult filterItemResult = newElongFilterEntity.get(i);
            if (filterItemResult != null) {
                if (filterItemResult.getFilterId() == 14) {
                    etVerIds.append("1,");
                }
                if (filterItemResult.getFilterId() == 15) {
                    etVerIds.append("0,");
                }
            }
        }
        if (etVerIds.length() > 0) {
            etVerIds.deleteCharAt(etVerIds.length() - 1);
        }
        InfoEvent mvtEntity = new InfoEvent();
        JSONObject infoJob = new JSONObject();
        infoJob.put("item", etVerIds.toString());
        mvtEntity.put("etinf", infoJob);
        HotelProjecMarktTools.trackEvent(activity, "hotelListsalePage", "sale", mvtEntity);
    }

    //用于搜索城市关联地标统计
    public static void reportCityRelation(Context activity, HotelSearchParam currentHotelSearchParam, HotelKeyword infoFromSelectedKeyword, List<HotelSearchChildDataInfo> ladmarkSelectList) {
        JSONObject infoJob = new JSONObject();
        // User fields come from the member and location singletons. locationlal is "lat,lng" and
        // is left out when no position is known.
        infoJob.put("userid", User.getInstance().getMemberId());
        // time is the current moment in yyyy/MM/dd/HH:mm, while checkin and checkout below use
        // yyyy-MM-dd.
        infoJob.put("time", HotelUtils.formatDateString(com.velralio.lib.ui.view.calendar.CalendarUtils.getCurrentCalendar(), "yyyy/MM/dd/HH:mm"));
        infoJob.put("locationcity", BDLocationManager.getInstance().getCity());
        if (null != BDLocationManager.getInstance().getLatLng()) {
            infoJob.put("locationlal", BDLocationManager.getInstance().getLatLng().latitude + "," + BDLocationManager.getInstance().getLatLng().longitude);
        }
        infoJob.put("locationname", BDLocationManager.getInstance().getPoiName());
        //以上是用户信息
        if (null != currentHotelSearchParam) {
            infoJob.put("searchcity", currentHotelSearchParam.getCityID());
            infoJob.put("checkin", HotelUtils.formatDateString(currentHotelSearchParam.CheckInDate, "yyyy-MM-dd"));
            infoJob.put("checkout", HotelUtils.formatDateString(currentHotelSearchParam.CheckOutDate, "yyyy-MM-dd"));
        }
        // Selected landmarks take precedence; the keyword is consulted only when that list is null
        // or empty.
        if (ladmarkSelectList != null && !ladmarkSelectList.isEmpty()) {
            for (HotelSearchChildDataInfo hotelSearchChildDataInfo : ladmarkSelectList) {
                // Each entry whose tag is a POI-type FilterItemResult sets poiid. The loop stops
                // at the first such entry that has coordinates, so a POI without coordinates can
                // be overwritten by a later one.
                if ( hotelSearchChildDataInfo != null && hotelSearchChildDataInfo.getTag() != null
                        && hotelSearchChildDataInfo.getTag() instanceof FilterItemResult) {
                    FilterItemResult selectFilterItem = (FilterItemResult) hotelSearchChildDataInfo.getTag();
                    if (HotelFilterConstants.AreaType.POI.getFilterType() == selectFilterItem.getTypeId()) {//POI
                        infoJob.put("poiid", selectFilterItem.getFilterId());
                        if (selectFilterItem.getFilterGeo() != null) {
                            infoJob.put("poilal", selectFilterItem.getFilterGeo().lat + "," + selectFilterItem.getFilterGeo().lng);
                            break;
                        }
                    }
                }
            }
        } else if (infoFromSelectedKeyword != null && infoFromSelectedKeyword.getHotelFilterInfo() != null && infoFromSelectedKeyword.isPoi()) {
            // Reached only when no landmarks are selected and the keyword is a POI carrying filter
            // info; its coordinates are added when present.
            FilterItemResult selectFilterItem = infoFromSelectedKeyword.getHotelFilterInfo();
            infoJob.put("poiid", selectFilterItem.getFilterId());
            if (selectFilterItem.getFilterGeo() != null) {
                infoJob.put("poilal", selectFilterItem.getFilterGeo().lat + "," + selectFilterItem.getFilterGeo().lng);
            }
        }
        InfoEvent infoEvent = new InfoEvent();
        infoEvent.put("etinf", infoJob);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "CityRalation", infoEvent);
    }

    /**
     * Both order-history events send cityId and historyHotelNo; the click event also sends the
     * tapped hotel id.
     */
    public static void reportOrderHistoryShow(String cityId, int historyHotelNo, Context activity) {
        JSONObject json = new JSONObject();
        json.put("cityId", cityId);
        json.put("historyHotelNo", historyHotelNo);
        InfoEvent mvtEntity = new InfoEvent();
        mvtEntity.put("etinf", json);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "orderHistory_show", mvtEntity);
    }

    public static void reportOrderHistoryClick(String cityId, String hotelId, int historyHotelNo, Context activity) {
        JSONObject json = new JSONObject();
        json.put("cityId", cityId);
        json.put("historyHotelNo", historyHotelNo);
        json.put("hotelId", hotelId);
        InfoEvent mvtEntity = new InfoEvent();
        mvtEntity.put("etinf", json);
        HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "orderHistory_click", mvtEntity);
    }
}
