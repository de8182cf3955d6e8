/*
 * Decorates analytics events before forwarding them to HotelProjecMarktTools.trackEvent. When the
 * event carries a fastjson JSONObject under etinf, that object gets hotellogtype 1 and a GMT
 * offset string before the event is sent.
 */
package com.velralio.hotel.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.te.proxy.impl.GlobalsInit;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.utils.MVTTools;

import java.util.Calendar;

/**
 * 事件统计
 * 
 */
public class HotelAnalyticsEventTools extends MVTTools {
    public static void trackEvent(Context context, String eventName, String eventLabel, InfoEvent infoEvent) {
        // infoEvent must not be null; an etinf of any other type is sent unchanged.
        if (infoEvent.containsKey("etinf")) {
            Object etinf = infoEvent.get("etinf");
            if (etinf != null && etinf instanceof JSONObject) {
                JSONObject etinfJSONObject = (JSONObject) etinf;
                etinfJSONObject.put("hotellogtype", 1);
                etinfJSONObject.put("timezone", createEvent());
            }
        }
        HotelProjecMarktTools.trackEvent(context, eventName, eventLabel, infoEvent);
    }

    /** Same as trackEvent(Context, ...) with the application context. */
    public static void trackEvent(String eventName, String eventLabel, InfoEvent infoEvent) {
        trackEvent(GlobalsInit.getAppContext(), eventName, eventLabel, infoEvent);
    }

    private static String createEvent() {
        int timeZone = Calendar.getInstance().getTimeZone().getRawOffset();
        StringBuffer event = new StringBuffer();
        event.append("GMT");
        event.append(timeZone >= 0 ? "+" : "");
        // The raw offset is in milliseconds, excludes daylight saving and is cut to whole hours:
        // 28800000 gives GMT+8, -18000000 gives GMT-5 with the minus sign coming from the number,
        // and 19800000 gives GMT+5.
        event.append(timeZone / 3600 / 1000);
        return event.toString();
    }
}
