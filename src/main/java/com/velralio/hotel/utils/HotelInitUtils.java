/*
 * Starts hotel city-data requests and seeds the holiday-name cache. The request methods only build
 * a RequestOption and hand it to the fragment, which must be a PluginBaseNetFragment. initCityData
 * asks for hot cities only when the located city has both a name and an id and isTaiwanHkMacau
 * reports false. cacheHolidayNames copies a bundled raw resource into the cache directory when the
 * cached file reads as empty.
 */
package com.velralio.hotel.utils;

import android.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.utils.BDLocationManager;

/**
 * 记录酒店初始化数据工具类
 */
public class HotelInitUtils {

    private static boolean enabled = true;

    public static void setEnabled(boolean abTest) {
    }

    public static boolean isEnabled() {
        return enabled;
    }


    /**
     * 初始化城市数据
     */
    public static void initCityData(Fragment fragment) {
        boolean taiwanHkMacau = BDLocationManager.getInstance().isTaiwanHkMacau();
        String currentCity = CityUtils.getLocationCityName();
        String currentCityId = CityUtils.getLocationCityId();

        if (!TextUtils.isEmpty(currentCity) && !TextUtils.isEmpty(currentCityId)
                && !taiwanHkMacau) {
            HotelInitDataUtil.requestHotCities(fragment, currentCityId);
        }

    }

    /**
     * requestVersionInfo 获取城市信息-之版本信息
     */
    public static void requestVersionInfo(Fragment fragment) {
        RequestOption verOption = new RequestOption();
        ((PluginBaseNetFragment)fragment).requestHttp(verOption, HotelAPI.getVersionInfo, StringResponse.class, false);
    }

    /**
     * requestCities:获取全城城市数据
     */
    public static void requestCities(Fragment fragment, boolean isInter) {
        // The version key depends on scope: internationalDataVersion or dataVersion, each filled
        // from CityUtils.getDataVersion for that scope. With isInter false this sends
        // {dataVersion: v, international: false}.
        RequestOption option = new RequestOption();
        JSONObject json = null;
        try {
            json = new JSONObject();
            if (isInter) {
                json.put("internationalDataVersion", CityUtils.getDataVersion(isInter));
            } else {
                json.put("dataVersion", CityUtils.getDataVersion(isInter));
            }
            json.put("international", isInter);
            option.setJsonParam(json);
        } catch (JSONException e) {
            // A JSON error drops the request instead of sending a partial body.
            e.printStackTrace();
            return;
        }
        ((PluginBaseNetFragment)fragment).requestHttp(option, HotelAPI.cities, StringResponse.class, false);
    }

    /**
     * cacheHolidayNames 缓存假日名字
     */
    public static void cacheHolidayNames() {
        String result = Utils.readFileToString(BaseApplication.getContext().getCacheDir() + "//holidaydatenames");
        // The resource is copied only when the cache reads as empty, so an existing cache is never
        // overwritten.
        if (HotelUtils.isEmptyValue(result)) {
            String holidayNames = com.velralio.utils.DateTimeUtils.readRawResource(BaseApplication.getContext(), R.raw.ih_datepicker_holidaynames);
            // A blank resource writes nothing, so the next call tries again.
            if (HotelUtils.isNotBlank(holidayNames)) {
                Utils.writeStringToFile(BaseApplication.getContext().getCacheDir() + "//holidaydatenames", holidayNames);
            }
        }
    }


}
