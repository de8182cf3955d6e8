/*
 * Route interceptor for an external hotel search-list link. It binds the EVENT_ROUTE_OUTER_PARAMS
 * JSON to a HotelSearchParam, then patches city, filters, price, star codes and keyword by hand.
 * The result is stored as a Gson string under "HotelSearchParam", together with outer-link flags.
 * City handling consults the cached city in the "new_hotel_search_city" preferences and can reset
 * the search to "北京"/"0101" while clearing the region flags. With empty outer params nothing is
 * changed, not even the shunt default; exceptions are printed and swallowed before next().
 */
package com.velralio.hotel.route.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.base.BaseApplication;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.utils.HotelUtils;
import com.google.gson.Gson;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 外链酒店搜索结果列表
 */
public class HotelListInterceptor extends Interceptor {

    private static final String TAG = HotelListInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        Log.e(TAG, "HotelListInterceptor-----------");
        try {
            Bundle bundle = bridgeData.getBundle();
            String eventRouteOuterParams = bundle.getString("EVENT_ROUTE_OUTER_PARAMS");
            if (!TextUtils.isEmpty(eventRouteOuterParams)) {
                // 日期字段名改为 HotelSearchParam 中的大写形式
                eventRouteOuterParams = eventRouteOuterParams.replace("\"checkInDate\"", "\"CheckInDate\"")
                        .replace("\"checkOutDate\"", "\"CheckOutDate\"");
                if (!TextUtils.isEmpty(eventRouteOuterParams)) {
                    JSONObject jsonObject = JSON.parseObject(eventRouteOuterParams);
                    // The string is parsed twice: as a raw JSONObject for the fields read by hand,
                    // and bound to HotelSearchParam so that keys matching its properties fill it
                    // directly.
                    HotelSearchParam hotelSearchParam = JSONObject.parseObject(eventRouteOuterParams, HotelSearchParam.class);
                    hotelSearchParam.needDynamicJoint = jsonObject.getString("needDynamicJoint");
                    // benifitType is overwritten only when the key exists; otherwise it keeps the
                    // bound or default value.
                    if (jsonObject.containsKey("benifitType")) {
                        hotelSearchParam.benifitType = jsonObject.getIntValue("benifitType");
                    }
                    // supportHk is false when absent, and only a true value stops the reset to
                    // Beijing in both city checks below.
                    boolean isChina = jsonObject.containsKey("supportHk") ? jsonObject.getBoolean("supportHk") : false;
                    String cityName = jsonObject.getString("cityName");

                    // When needDynamicJoint is "1", the cached city is flagged isGat and supportHk
                    // is not true, the search falls back to Beijing. Dynamic joint is then set to
                    // "0" and both region flags are cleared in the bundle.
                    if (hotelSearchParam.needDynamicJoint != null && hotelSearchParam.needDynamicJoint.equals("1")) {
                        boolean isGat = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE).getBoolean("isGat", false);
                        if (!isChina && isGat) {
                            hotelSearchParam.needDynamicJoint = "0";
                            hotelSearchParam.setCityName("北京");
                            hotelSearchParam.setCityID("0101");
                            bundle.putBoolean("isGat", false);
                            bundle.putBoolean("isGlobal", false);
                        }
                    }
                    // A named city for which HotelUtils.containsHotelKeyword is true also resets
                    // to Beijing unless supportHk is true. Otherwise only the name is set, and the
                    // city ID stays as bound from the JSON.
                    if (!TextUtils.isEmpty(cityName)) {
                        boolean isSpecialCity = HotelUtils.containsHotelKeyword(cityName);
                        if (!isChina && isSpecialCity) {
                            hotelSearchParam.setCityName("北京");
                            hotelSearchParam.setCityID("0101");
                            bundle.putBoolean("isGat", false);
                            bundle.putBoolean("isGlobal", false);
                        } else {
                            hotelSearchParam.setCityName(jsonObject.getString("cityName"));
                        }
                    } else {
                        //如果无城市就设为缓存的城市
                        SharedPreferences sp = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
                        String parCityName = sp.getString("hotelsearch_general_city", null);
                        String parCityID = sp.getString("hotelsearch_general_cityid", "");
                        boolean isGat = sp.getBoolean("isGat", false);
                        // The cached city is applied unless it is flagged isGat and supportHk is
                        // false, in which case the bound values stay. parCityName is null when
                        // nothing is cached.
                        if (!isGat || isChina) {
                            hotelSearchParam.setCityName(parCityName);
                            hotelSearchParam.setCityID(parCityID);
                        }
                    }

                    // Each non-null filter becomes a FilterItemResult carrying its type, id and
                    // Chinese name. Any promotion-type filter sets notShowXinKeTag. A null list
                    // skips the loop.
                    List<HotelFilterInfo> filterInfos = JSONArray.parseArray(jsonObject.getString("filters"), HotelFilterInfo.class);
                    List<FilterItemResult> filterItemResultList = new ArrayList<FilterItemResult>();
                    boolean notShowXinKeTag = false;
                    if (filterInfos != null && filterInfos.size() > 0) {
                        for (int i = 0; i < filterInfos.size(); i++) {
                            HotelFilterInfo filterInfo = filterInfos.get(i);
                            if (filterInfo != null) {
                                FilterItemResult filterItemResult = new FilterItemResult();
                                filterItemResult.setTypeId(filterInfo.getTypeId());
                                filterItemResult.setFilterId(filterInfo.getId());
                                filterItemResult.setFilterName(filterInfo.getNameCn());
                                filterItemResultList.add(filterItemResult);

                                if (filterInfo.typeId == FilterItemResult.FILTER_TYPE_PROMOTION) {
                                    notShowXinKeTag = true;
                                }
                            }
                        }
                    }

                    // The region is appended after the filters and is labelled with getTypeNameCn,
                    // whereas filters use getNameCn.
                    HotelFilterInfo region = JSON.parseObject(jsonObject.getString("region"), HotelFilterInfo.class);
                    if (region != null) {
                        FilterItemResult filterItemResult = new FilterItemResult();
                        filterItemResult.setTypeId(region.getTypeId());
                        filterItemResult.setFilterId(region.getId());
                        filterItemResult.setFilterName(region.getTypeNameCn());
                        filterItemResultList.add(filterItemResult);
                    }
                    // The list is set only when non-empty, so an empty result keeps whatever
                    // filter list the binding produced.
                    if (filterItemResultList.size() > 0) {
                        hotelSearchParam.setFilterItemResultList(filterItemResultList);
                    }

                    // Price and stars come from the nested priceStar object when it is present,
                    // else from the top-level keys. Missing prices read as 0.
                    JSONObject jsonObject2 = jsonObject.getJSONObject("priceStar");
                    String starCode = "";
                    if (jsonObject2 != null) {
                        // priceStar是对象（方便存储价格及星级筛选条件）
                        hotelSearchParam.setLowestPrice(jsonObject2.getIntValue("minPrice"));
                        hotelSearchParam.setHighestPrice(jsonObject2.getIntValue("maxPrice"));
                        List<Integer> starCodes = JSONArray.parseArray(jsonObject2.getString("starCodes"), Integer.class);
                        // Star codes are joined with commas, for example [3,4,5] gives "3,4,5". An
                        // empty array sets an empty star code.
                        if (starCodes != null && starCodes.size() >= 0) {
                            for (int i = 0; i < starCodes.size(); i++) {
                                if (i == 0) starCode += starCodes.get(i);
                                else starCode += ("," + starCodes.get(i));
                            }
                            hotelSearchParam.setStarCode(starCode);
                        }
                    } else {
                        hotelSearchParam.setLowestPrice(jsonObject.getIntValue("minPrice"));
                        hotelSearchParam.setHighestPrice(jsonObject.getIntValue("maxPrice"));
                        List<Integer> starCodes = JSONArray.parseArray(jsonObject.getString("starCodes"), Integer.class);
                        // Same joining as the priceStar branch, applied to top-level starCodes.
                        if (starCodes != null && starCodes.size() >= 0) {
                            for (int i = 0; i < starCodes.size(); i++) {
                                if (i == 0) starCode += starCodes.get(i);
                                else starCode += ("," + starCodes.get(i));
                            }
                            hotelSearchParam.setStarCode(starCode);
                        }
                    }
                    // A non-empty keyword becomes a HotelKeyword that holds only its name.
                    String keyword = jsonObject.getString("keyword");
                    if (!TextUtils.isEmpty(keyword)) {
                        HotelKeyword hotelKeyword = new HotelKeyword();
                        hotelKeyword.setName(keyword);
                        hotelSearchParam.setKeywordPara(hotelKeyword);
                    }
                    // Although stored through putSerializable, the value is a Gson JSON string, so
                    // the bundle holds a String.
                    bundle.putSerializable("HotelSearchParam", new Gson().toJson(hotelSearchParam));
                    bundle.putBoolean("extra_indexfrom", false);
                    bundle.putBoolean("isOuterLink", true);
                    bundle.putBoolean("notShowXinKeTag", notShowXinKeTag);
                }
                // Unlike the detail interceptor, the shunt default is set here only when outer
                // params were present. It is written to the same static field.
                ShuntConstant.shuntDefaultValue = bundle.getString(ShuntConstant.shuntFromKey, ShuntConstant.shuntValueSixtyThree);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        next();

        return 1;
    }

}
