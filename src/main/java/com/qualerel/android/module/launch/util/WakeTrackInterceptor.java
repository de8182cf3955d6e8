package com.qualerel.android.module.launch.util;

import android.app.Activity;
import android.text.TextUtils;

import com.qualerel.android.global.MemoryCache;
import com.qualerel.track.Track;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * Route interceptor that records a wake-up tracking event before the route continues.
 */
public class WakeTrackInterceptor extends Interceptor {
    public static final String NAME = "wakeUpTrack";

    @Override
    public int intercept(Invoker invoker, BridgeData data) {
        String trackCategory = data.getParam("trackCategory");
        String trackAction = data.getParam("trackAction");
        String wakeType = data.getParam("wakeType");
        // Message wake-ups are tracked with an empty reference id instead of the cached one.
        String wakeUpRefId = "message".equals(trackAction) ? "" : MemoryCache.Instance.getWakeRefId();
        // The event is sent only when both category and action are present; the cast assumes the
        // invoker context is an Activity.
        if (!TextUtils.isEmpty(trackCategory) && !TextUtils.isEmpty(trackAction)){
            Track.getInstance(invoker.getContext()).trackActivityEvent((Activity)invoker.getContext(), trackCategory, trackAction, wakeType, wakeUpRefId);
        }
        // Always returns PASS whether or not an event was tracked.
        return STATUS_INTERCEPTOR_PASS;
    }
}
