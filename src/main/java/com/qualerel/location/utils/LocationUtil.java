/*
 * Static helpers for location results: one rewrites a place builder's coordinates through a
 * coordinate handler, and the other writes a place to an asynchronous JSON cache.
 */
package com.qualerel.location.utils;

import android.content.Context;

import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.location.ICoordinateHandler;
import com.qualerel.location.entity.LbsPoint;
import com.qualerel.location.entity.LocationInfo;
import com.qualerel.location.entity.PlaceInfo;

public class LocationUtil {
    public static void applyConvertedCoordinate(PlaceInfo.Builder builder, LocationInfo info, ICoordinateHandler handler) {
        // Any null argument makes the call a no-op and leaves the builder's coordinates as they
        // were.
        if (builder == null || info == null || handler == null) {
            return;
        }
        LbsPoint point = handler.handleCoordinate(info.getLatitude(), info.getLongitude(), info.getCoordType());
        // If the handler returns a null point, the builder keeps its existing coordinates.
        if (point != null) {
            builder.latitude(point.lat)
                    .longitude(point.lon);
        }
    }

    /**
     * 缓存定位信息
     *
     * @param info 必要的位置信息
     */
    public static void cachePlaceInfo(Context context, PlaceInfo info) {
        if (context == null || info == null) return;
        // Uses the application context and stores the place as a JSON object under group "lbs",
        // file "lbsCache". It passes no completion callback, so the caller is never told when the
        // write ends.
        Cache.getInstance(context.getApplicationContext()).getHandler(CacheHandler.Format.OBJ_JSON)
                .useInnerStorage()
                .setGroupName("lbs")
                .setFileName("lbsCache")
                .newAsyncWriter()
                .writeObjectAsync(info, PlaceInfo.class, null);
    }
}
