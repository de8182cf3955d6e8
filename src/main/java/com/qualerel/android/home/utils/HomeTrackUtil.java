/*
 * Sends home-page tracking events through the Track library for an activity. Events are dropped
 * when the context is null or the event id or parameter is empty. The trackEvent(String) and label
 * overloads use one fixed event id and an empty category.
 */
package com.qualerel.android.home.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qualerel.android.home.entity.obj.EventItem;
import com.qualerel.track.Track;

public class HomeTrackUtil {

    public static void trackEvent(Context context, EventItem item) {
        if (item != null && item.isValid()) {
            sendEvent(context, item.category, "", item.eventId, item.eventParameter);
        }
    }

    public static void sendEvent(Context context, String category, String label, String eventId, String parameter) {
        if (context != null && !TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(parameter)) {
            // The context is cast to Activity, so callers must pass an activity context.
            Track.getInstance(context).trackActivityEvent((Activity) context, getCategory(category), label, eventId, parameter);
        }
    }

    public static void trackEvent(Context context, String parameter) {
        trackHomeEventWithLabel(context, parameter, "");
    }

    public static void trackHomeEventWithLabel(Context context, String parameter, String label) {
        sendEvent(context, "", label, "t_1003", parameter);
    }

    private static String getCategory(String category) {
        // The category is passed through unchanged.
        return category;
    }
}
