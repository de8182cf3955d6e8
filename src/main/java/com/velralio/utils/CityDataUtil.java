/*
 * Reads the hotel city list through CityUtils and looks up domestic city ids by name. It also
 * records whether the server's price range version differs from the stored one.
 * needRefreshPriceRange is the shared flag that saveConfig sets for other code to read.
 */
package com.velralio.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velralio.entity.CityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 酒店城市数据：读取本地城市列表（[0] 首字母到城市列表, [1] 首字母, [2] 首字母所在行），
 * 保存服务端配置中的价格区间版本。
 */
public class CityDataUtil {
    /** 配置中的价格区间版本与本地不同，需要重新获取价格区间 */
    public static boolean needRefreshPriceRange;

    public static ArrayList getCityData(Context context, boolean isInternational) {
        return com.velralio.hotel.utils.CityUtils.loadCityData(context, isInternational); // the hotel CityInfo its callers read
    }

    public static ArrayList readCityData(Context context, boolean isInternational) {
        return getCityData(context, isInternational);
    }

    /** 按城市名(可不带“市”)查国内城市 id，找不到返回 "" */
    @SuppressWarnings("unchecked")
    public static String getCityIdByName(Context context, String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }
        // Both sides drop every 市 and the surrounding blanks, so 北京市 and 北京 match; the first match
        // across all letter groups wins.
        String shortName = cityName.replace("市", "").trim();
        ArrayList data = getCityData(context, false);
        if (data == null || data.isEmpty()) {
            return "";
        }
        // Index 0 is the first-letter to city-list map; the other entries are not used here.
        Map<String, List<CityInfo>> citys = (Map<String, List<CityInfo>>) data.get(0);
        if (citys == null) {
            return "";
        }
        for (List<CityInfo> list : citys.values()) {
            if (list == null) {
                continue;
            }
            for (CityInfo info : list) {
                if (info != null && info.getName() != null && info.getName().replace("市", "").trim().equals(shortName)) {
                    return info.getId();
                }
            }
        }
        return "";
    }

    /** 保存配置里的价格区间版本，版本变化时置 needRefreshPriceRange */
    public static void saveConfig(Context context, JSONObject config) {
        if (config == null) {
            needRefreshPriceRange = false;
            return;
        }
        String version = config.getString("PriceRangeVersion");
        // An empty or missing version never triggers a refresh. A new version is stored at once,
        // so a second call with the same config sets the flag back to false.
        needRefreshPriceRange = !TextUtils.isEmpty(version) && !version.equals(PriceRangeDataUtil.getPriceRangeVersion());
        if (needRefreshPriceRange) {
            PriceRangeDataUtil.savePriceRangeVersion(version);
        }
    }
}
