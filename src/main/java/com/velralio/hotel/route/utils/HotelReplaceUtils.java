/*
 * Builds a target URL by filling placeholders or appending query parameters from a map, then opens
 * it through the outer router on the given activity.
 */
package com.velralio.hotel.route.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.qualerel.urlroute.URLBridge;
import com.qualerel.utils.LogCat;

import java.util.Map;

/**
 * 新酒店url 跳转工具类
 */

public class HotelReplaceUtils {
    /**
     * url 替换
     */
    public static void openUrlWithParams(Map<String, String> params, String url, Activity activity) {
        final String targetUrl = replaceParams(params, url);
        URLBridge.createOuterRouter(targetUrl).openContext(activity);
    }

    private static String replaceParams(Map<String, String> params, String url) {
        // An empty URL or empty map returns the URL unchanged.
        if (TextUtils.isEmpty(url) || params.isEmpty())
            return url;
        for (Map.Entry<String, String> entry : params.entrySet())
        {
            // A "*key*" placeholder is replaced in place.
            if (url.contains("*" + entry.getKey() + "*"))
            {
                url = url.replace("*" + entry.getKey() + "*", entry.getValue());
            }
            else if (!url.contains(entry.getKey() + "=") && !TextUtils.isEmpty(entry.getValue()))
            {
                // Otherwise, a non-empty value whose "key=" does not already appear is appended;
                // for "...searchHotelNewList?" plus cityId=101, the result is
                // "...searchHotelNewList?&cityId=101".
                if (url.contains("?"))
                {
                    url = url + "&" + entry.getKey() + "=" + entry.getValue();
                }
                else
                {
                    url = url + "?" + entry.getKey() + "=" + entry.getValue();
                }
            }
        }
        LogCat.error("replaceUrl", url);
        return url;
    }
}
