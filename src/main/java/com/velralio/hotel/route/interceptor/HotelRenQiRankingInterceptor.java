/*
 * Route interceptor for an external ranking-list link. From the EVENT_ROUTE_OUTER_PARAMS JSON it
 * builds a RankingListInfo from the nested hotelRankListInfo object and copies the city ID and
 * name. It also turns the check-in and check-out strings into Calendar extras, with a one-night
 * default. Exceptions are printed and swallowed, and next() continues the chain.
 */
package com.velralio.hotel.route.interceptor;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 外链热门酒店榜单列表
 */
public class HotelRenQiRankingInterceptor extends Interceptor {

    private static final String TAG = HotelRenQiRankingInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        Log.e(TAG, "HotelRenQiRankingInterceptor--------");
        try {
            Bundle bundle = bridgeData.getBundle();
            String eventRouteOuterParams = bundle.getString("EVENT_ROUTE_OUTER_PARAMS");
            if (!TextUtils.isEmpty(eventRouteOuterParams)) {
                JSONObject jsonObject = JSON.parseObject(eventRouteOuterParams);
                JSONObject rank = jsonObject.getJSONObject("hotelRankListInfo");
                if (rank != null) {
                    // The nested object is first bound to the bean. id, level, levelId, levelName
                    // and name are then set explicitly from the JSON, so they read 0 or null when
                    // absent, whatever the binding gave.
                    RankingListInfo info = JSON.parseObject(rank.toJSONString(), RankingListInfo.class);
                    if (info == null) {
                        info = new RankingListInfo();
                    }
                    info.setId(rank.getIntValue("id"));
                    info.setLevel(rank.getIntValue("level"));
                    info.setLevelId(rank.getIntValue("levelId"));
                    info.setLevelName(rank.getString("levelName"));
                    info.setName(rank.getString("name"));
                    // rankInfo is put only when hotelRankListInfo exists.
                    bundle.putSerializable("rankInfo", info);
                }
                // City extras are written even when the keys are absent, and then hold null.
                bundle.putString("cityId", jsonObject.getString("cityId"));
                bundle.putString("cityName", jsonObject.getString("cityName"));
                String leaveDate = jsonObject.getString("checkInDate");
                String departDate = jsonObject.getString("checkOutDate");
                Calendar mArrivalDate = CalendarUtils.getHotelCalendar(true);
                Calendar mDepartureDate = CalendarUtils.getHotelCalendar(true);
                mDepartureDate.add(Calendar.DAY_OF_YEAR, 1);
                // Both date strings must be non-empty to replace the one-night default. The shared
                // try means that a malformed check-out leaves a parsed check-in in place.
                if (!TextUtils.isEmpty(leaveDate) && !TextUtils.isEmpty(departDate)) {
                    SimpleDateFormat dateFormat = getSimpleDateFormat();
                    try {
                        mArrivalDate.setTime(dateFormat.parse(leaveDate));
                        mDepartureDate.setTime(dateFormat.parse(departDate));
                    } catch (ParseException e) {
                        LogWriter.logException("RenQiRankingListActivity", 0, e);
                    }
                }
                // The dates are stored as Serializable Calendar objects, not as a JSON string as
                // in the detail interceptor.
                bundle.putSerializable("checkInDate", mArrivalDate);
                bundle.putSerializable("checkOutDate", mDepartureDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        next();
        return 1;
    }

    /**
     * A fresh yyyy-MM-dd parser fixed to GMT+08:00 is built on each call.
     */
    private static SimpleDateFormat getSimpleDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format;
    }

}
