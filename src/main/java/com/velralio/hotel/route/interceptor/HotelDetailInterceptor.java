/*
 * Route interceptor for an external hotel-details link. When EVENT_ROUTE_OUTER_PARAMS holds JSON,
 * it builds a HotelInfoRequestParam with fallbacks for city and dates, stores it in the bundle as
 * a JSON string and copies tracking and region values as separate extras. With or without that
 * JSON, it then writes the static ShuntConstant.shuntDefaultValue from the bundle. Exceptions are
 * printed and swallowed, and next() continues the chain.
 */
package com.velralio.hotel.route.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.base.BaseApplication;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 外链酒店详情
 */
public class HotelDetailInterceptor extends Interceptor {

    private static final String TAG = HotelDetailInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        Log.e(TAG, "HotelDetailInterceptor--------");
        try {
            Bundle bundle = bridgeData.getBundle();
            String eventRouteOuterParams = bundle.getString("EVENT_ROUTE_OUTER_PARAMS");
            if (!TextUtils.isEmpty(eventRouteOuterParams)) {
                JSONObject jsonObject = JSON.parseObject(eventRouteOuterParams);
                String hotelId = jsonObject.getString("hotelId");
                String leaveDate = jsonObject.getString("checkInString");
                String departDate = jsonObject.getString("checkOutString");
                String cityId = jsonObject.getString("cityId");
                String cityName = jsonObject.getString("cityName");
                boolean isUnsigned = jsonObject.getBooleanValue("isUnsigned");
                boolean isAroundSale = jsonObject.getBooleanValue("isAroundSale");
                boolean isNearbyHotel = jsonObject.getBooleanValue("nearbyHotel");
                String channelId = jsonObject.getString("channelId");
                int orderEntrance = jsonObject.getIntValue("orderEntrance");
                String searchEntranceId = jsonObject.getString("searchEntranceId");
                String searchEntranceType = jsonObject.getString("searchEntranceType");
                String searchActivityId = jsonObject.getString("searchActivityId");
                String searchActivityType = jsonObject.getString("searchActivityType");
                String traceId = jsonObject.getString("searchTraceId");
                int hotelStoreType = jsonObject.getIntValue("hotelStoreType");
                boolean isGlobal = jsonObject.getBooleanValue("isGlobal");
                boolean isGat = jsonObject.getBooleanValue("isGat");

                HotelInfoRequestParam hotelInfoRequestParam = new HotelInfoRequestParam();
                hotelInfoRequestParam.HotelId = hotelId;
                // City ID falls back first to the cached search city in the
                // "new_hotel_search_city" preferences, then to "0101" when that is empty too.
                if (!TextUtils.isEmpty(cityId)) {
                    hotelInfoRequestParam.CityID = cityId;
                } else {
                    String pareCityID = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE).getString("hotelsearch_general_cityid", "");
                    if (TextUtils.isEmpty(pareCityID)) {
                        hotelInfoRequestParam.CityID = "0101";
                    } else {
                        hotelInfoRequestParam.CityID = pareCityID;
                    }
                }
                // City name uses the same preference file with "北京" as its last fallback. Name and
                // ID fall back independently, so a cached ID can pair with the default name when
                // no name is cached.
                if (!TextUtils.isEmpty(cityName)) {
                    hotelInfoRequestParam.CityName = cityName;
                } else {
                    String pareCityName = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE).getString("hotelsearch_general_city", null);
                    if (TextUtils.isEmpty(pareCityName)) {
                        hotelInfoRequestParam.CityName = "北京";
                    } else {
                        hotelInfoRequestParam.CityName = pareCityName;
                    }
                }
                hotelInfoRequestParam.IsUnsigned = isUnsigned;
                hotelInfoRequestParam.IsAroundSale = isAroundSale;
                // A non-empty channelId is stored as "orderH5channel".
                if (!TextUtils.isEmpty(channelId)) {
                    bundle.putString("orderH5channel", channelId);
                }

                // The default stay is one night: both calendars start from
                // CalendarUtils.getHotelCalendar(true), and checkout is moved one day later.
                Calendar mArrivalDate = CalendarUtils.getHotelCalendar(true);
                Calendar mDepartureDate = CalendarUtils.getHotelCalendar(true);
                mDepartureDate.add(Calendar.DAY_OF_YEAR, 1);
                // Both date strings must be non-empty to replace the defaults; if only one is
                // given, both defaults stay.
                if (!TextUtils.isEmpty(leaveDate) && !TextUtils.isEmpty(departDate)) {
                    SimpleDateFormat dateFormat = getSimpleDateFormat();
                    try {
                        // Both parses share one try block. A valid check-in with a malformed
                        // check-out therefore changes the arrival but leaves the default
                        // departure.
                        mArrivalDate.setTime(dateFormat.parse(leaveDate));
                        mDepartureDate.setTime(dateFormat.parse(departDate));
                    } catch (ParseException e) {
                        LogWriter.logException("HotelDetailsActivity", 0, e);
                    }
                }
                hotelInfoRequestParam.CheckInDate = mArrivalDate;
                hotelInfoRequestParam.CheckOutDate = mDepartureDate;
                hotelInfoRequestParam.hotelStoreType = hotelStoreType;
                // The request travels as a fastjson string, not as an object extra.
                bundle.putString("HotelInfoRequestParam", JSONObject.toJSONString(hotelInfoRequestParam));
                bundle.putInt("orderEntrance", orderEntrance);
                // These extras are written even when the JSON lacks the keys, in which case the
                // stored values are null.
                bundle.putString(AppConstants.searchEntranceIdKey, searchEntranceId);
                bundle.putString(AppConstants.searchActivityIdKey, searchActivityId);
                bundle.putString(AppConstants.searchTraceIdKey, traceId);
                bundle.putBoolean("isGlobal", isGlobal);
                bundle.putBoolean("isGat", isGat);
            }
            // Runs whenever this point is reached without an exception. It takes the shunt-from
            // extra if present, else ShuntConstant.shuntValueSixtyThree, and writes it to a static
            // field, so the value outlives this request.
            ShuntConstant.shuntDefaultValue = bundle.getString(ShuntConstant.shuntFromKey, ShuntConstant.shuntValueSixtyThree);
        } catch (Exception e) {
            e.printStackTrace();
        }
        next();
        return 1;
    }

    /**
     * A new formatter is built on each call, so no SimpleDateFormat instance is shared. Dates
     * parse as midnight in GMT+08:00 whatever the device time zone.
     */
    private static SimpleDateFormat getSimpleDateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format;
    }

}
