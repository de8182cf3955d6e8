/*
 * Applies a startup config JSON and caches hot-city data. initData saves the config through
 * CityDataUtil, requests price ranges when the refresh flag is set, then passes the same object to
 * the switch, common-info and hotel switch handlers. The request helpers only queue HTTP calls on
 * a PluginBaseNetFragment, and their responses return through that fragment. cacheHotCities turns
 * a hot-city response into CityInfo objects and writes them to a cache file chosen by whether the
 * current location is overseas.
 */
package com.velralio.hotel.utils;

import android.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.te.proxy.impl.GlobalsInit;
import com.dp.android.elong.Utils;
import com.velralio.base.BaseApplication;
import com.velralio.entity.CityInfo;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CityDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 初始化数据工具类
 */
public class HotelInitDataUtil {

    private static boolean enabled = true;

    public static void initData(Fragment fragment, JSONObject mJsonObject) {
        CityDataUtil.saveConfig(GlobalsInit.getAppContext(), mJsonObject);
        // needRefreshPriceRange is checked only after saveConfig has run with this config.
        if (CityDataUtil.needRefreshPriceRange) {
            requestPriceRange(fragment);
        }

        Utils.applySwitchInfos(GlobalsInit.getAppContext(), mJsonObject);

        Utils.applyCommonInfos(GlobalsInit.getAppContext(), mJsonObject);

        HotelUtils.handleSwitchInfos(mJsonObject);

    }

    /**
     * requestPriceRange:获取价格范围区间
     */
    public static void requestPriceRange(Fragment fragment) {
        // Sends an empty option; the fragment must be a PluginBaseNetFragment or the cast throws
        // ClassCastException.
        RequestOption option = new RequestOption();
        ((PluginBaseNetFragment)fragment).requestHttp(option, HotelAPI.getPriceRangeList, StringResponse.class, false);
    }

    /**
     * requestHotCities:获取热门城市
     */
    public static void requestHotCities(Fragment fragment, String cityId) {
        RequestOption option = new RequestOption();

        try {
            JSONObject json = new JSONObject();
            json.put("regionId", cityId);
            option.setJsonParam(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ((PluginBaseNetFragment)fragment).requestHttp(option, HotelAPI.hot_cities, StringResponse.class, false);
    }

    public static void initCities(JSONObject citiesJsonobj, boolean isInternational) {
        CityUtils.parseCityData(citiesJsonobj, isInternational);
        // International data is both parsed and saved as GAT cities; domestic data is only parsed.
        if (isInternational) {
            CityUtils.saveGatCities(citiesJsonobj);
        }

    }


    public static void initHotCities(JSONObject hotCities) {
        cacheHotCities(hotCities);
    }


    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void cacheHotCities(JSONObject responseValue) {
        if (Utils.isEmptyValue(responseValue)) {// 获取热门城市
            return;
        }


        if (null == responseValue) {
            return;
        }
        //将数据缓存到本地
        boolean isInter = BDLocationManager.getInstance().isOverseas();
        Map<String, List<CityInfo>> resultMap = null;
        List<CityInfo> cityList = null;
        resultMap = new HashMap<String, List<CityInfo>>();
        cityList = new ArrayList<CityInfo>();
        JSONArray hotCites = responseValue.getJSONArray("hotCities");
        // A missing or empty hotCities array writes nothing, leaving any earlier cache file as it
        // was.
        if (null != hotCites && hotCites.size() >= 1) {
            int size = hotCites.size();
            for (int i = 0; i < size; i++) {
                // Null entries are skipped; a missing pinYin or jianPin stays null.
                if (hotCites.getJSONObject(i) == null) {
                    continue;
                }
                JSONObject city = hotCites.getJSONObject(i);
                String pinyin = city.getString("pinYin");
                pinyin = pinyin == null ? null : pinyin.toLowerCase();
                String jianPin = city.getString("jianPin");
                jianPin = jianPin == null ? null : jianPin.toLowerCase();
                String name = city.getString("cityName");
                String id = city.getString("cityId");
                String timeZone = city.getString("cityTimeZone");
                String countryCode = city.getString("countryCode");

                CityInfo cityinfo = new CityInfo();
                cityinfo.setId(id);
                cityinfo.setName(name);
                cityinfo.setJianPin(jianPin);
                cityinfo.setPinYin(pinyin);
                cityinfo.setCityTimeZone(timeZone);
                cityinfo.setCountryCode(countryCode);
                if (isInter) {
                    cityinfo.setHotelType(1);
                } else {
                    cityinfo.setHotelType(0);
                }
                // isGAT is 1 when HotelUtils finds a hotel keyword in the city name, else 0.
                if (HotelUtils.containsHotelKeyword(cityinfo.getName())) {
                    cityinfo.setIsGAT(1);
                } else {
                    cityinfo.setIsGAT(0);
                }
                cityList.add(cityinfo);
                // All cities share one list under a single fixed key; each pass stores the same
                // list object again.
                resultMap.put("热门", cityList);
            }
            List cityListJson = new ArrayList();
            // The file holds a one-element list wrapping the map, e.g. [{key: [city1, city2]}].
            cityListJson.add(resultMap);
            // 缓存到本地
            Utils.writeObjectToFile(
                    (isInter ? BaseApplication.getContext().getCacheDir() + "/IHotelHotCitiesData" : BaseApplication.getContext()
                            .getCacheDir() + "/NewHotelHotCitiesData"), cityListJson);
        }
    }
}
