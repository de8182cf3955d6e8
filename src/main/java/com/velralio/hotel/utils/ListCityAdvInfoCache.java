package com.velralio.hotel.utils;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.hotel.entity.CityAdvCacheInfo;
import com.velralio.hotel.tchotel.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Decides whether a city ad must be fetched again. It reads a cached list of ad records, stored as
 * JSON in shared preferences, and looks for an entry with the same id that is marked cached and
 * was cached less than a day ago.
 */
public class ListCityAdvInfoCache {
    SimpleDateFormat dateFormat = HotelUtils.newGmt8DateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * @param advlId
     * @return 是否需要重新获取广告
     */
    public boolean shouldFetchAdv(String advlId) {
        // Any exception, such as a cache time that is not a number, falls through to true, so an
        // error always means fetch again.
        try {
            List<CityAdvCacheInfo> cityAdvInfoList = loadCachedAdvs();
            if (cityAdvInfoList != null && !cityAdvInfoList.isEmpty()) {
                for (int i = 0; i < cityAdvInfoList.size(); i++) {
                    if (!StringUtils.isEmpty(cityAdvInfoList.get(i).getAdvId())) {
                        if (cityAdvInfoList.get(i).getAdvId().equals(advlId)) {
                            if (cityAdvInfoList.get(i).isCached()) {
                                String lastCacheTimes = cityAdvInfoList.get(i).getCacheTime();
                                boolean withinOneDay = isWithinOneDay(lastCacheTimes);
                                if (withinOneDay) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return true;
    }

    private boolean isWithinOneDay(String lastCacheTimes) {
        boolean withinOneDay;
        // The cache time is stored as epoch milliseconds in a string, and the elapsed time is cut
        // down to whole days. So 23 h 59 min gives 0 and counts as within one day, and a cache
        // time in the future also gives 0 or less.
        Long cache = Long.parseLong(lastCacheTimes);
        Long days = toDays(System.currentTimeMillis() - cache);
        withinOneDay = days < 1;//24小时内获取过不再重复获取。
        return withinOneDay;
    }

    /**
     * Timeliness Day = 1000 * 60 * 60 * 24
     */
    private Long toDays(Long millis) {
        Integer temp = 1000 * 60 * 60 * 24;
        return millis / temp;
    }


    public List<CityAdvCacheInfo> loadCachedAdvs() {
        // Missing or empty data, or JSON that fails to parse, yields null, which shouldFetchAdv
        // treats as nothing cached.
        String json = SpUtils.getString4("homeAdvsInfoList_new", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSON.parseArray(json, CityAdvCacheInfo.class);
            } catch (Exception e) {
                Log.e("HomeAdvsInfo", "", e);
                return null;
            }
        }
        return null;
    }


}
