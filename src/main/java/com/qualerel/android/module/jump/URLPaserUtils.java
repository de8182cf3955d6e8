/*
 * Turns launch URLs into tracking state held in the static fields of TraceTag and Track.
 * convertTctravelUrl rewrites a tctravel link to http, cuts its first path segment at '_' and
 * takes the part after it as the trace tag, then lets applyTrackParams read the query, so query
 * tags are set last and override the path tag. applyTraceTags reads the same two tag parameters
 * from any URL but stores them through setTag(0) and suffix instead of prefix.
 */
package com.qualerel.android.module.jump;

import android.app.Activity;
import android.text.TextUtils;

import com.qualerel.track.TraceTag;
import com.qualerel.track.Track;

import java.util.HashMap;
import java.util.List;

public final class URLPaserUtils {

    /**
     * 转换tctravel点击方案
     */
    public static String convertTctravelUrl(Activity activity, String scheme, String host, List<String> pathSegments
            , String originUrl) {
        // Returns null for a non-tctravel scheme or an empty URL; pathSegments must be non-null
        // because its size is read directly.
        if (TextUtils.isEmpty(scheme) || !"tctravel".equals(scheme) || TextUtils.isEmpty(originUrl)) {
            //入参不正确
            return null;
        }
        String dataDes = originUrl.replaceFirst("tctravel://", "http://");
        StringBuffer sOrigin = new StringBuffer();
        StringBuffer sDest = new StringBuffer();
        List<String> pathSegment = pathSegments;
        String destKey = "";
        String key;
        if (pathSegment.size() > 0) {
            key = pathSegment.get(0);
            sOrigin.append("http://");
            sOrigin.append(host);
            sOrigin.append("/");
            sOrigin.append(key);
        } else {
            key = "";
        }
        if (!TextUtils.isEmpty(key) && key.contains("_")) {
            String[] new_key = key.split("_", -1);
            destKey = new_key[0];
            sDest.append("http://");
            sDest.append(host);
            sDest.append("/");
            sDest.append(destKey);

            // A key ending in '_' keeps an empty trailing element, so the tag here is empty.
            String tmpTag = new_key[1];
            if (!TextUtils.isEmpty(tmpTag)) {
                TraceTag.prefix = tmpTag;
                TraceTag.setTag(0, tmpTag);
            }
        } else {
            // A first segment without '_' clears prefix, so no earlier value survives; an '_' with
            // an empty tag leaves prefix unchanged.
            TraceTag.prefix = "";
        }

        if (!TextUtils.isEmpty(destKey)) {
            dataDes = dataDes.replaceFirst(sOrigin.toString(), sDest.toString());
        }
        // Runs after the path tag is set so that tcnatag, then tcwebtag, can overwrite
        // TraceTag.prefix.
        applyTrackParams(dataDes);

        // When neither the path nor the query supplied a tag, prefix falls back to "^0^".
        if (TextUtils.isEmpty(TraceTag.prefix)) {
            TraceTag.prefix = "^0^";
        }
        return dataDes;
    }

    private static void applyTrackParams(String dataDes) {
        HttpRequestParser.RequestInfo requestInfo = HttpRequestParser.parse(dataDes);
        // The cast holds because HttpRequestParser.parse always builds a HashMap.
        HashMap<String, String[]> paramsMap = (HashMap<String, String[]>) requestInfo.getParamsMap();
        String tcNativeTag = HttpRequestParser.getFirstValue(paramsMap, "tcnatag");
        if (!TextUtils.isEmpty(tcNativeTag)) {
            TraceTag.prefix = tcNativeTag;
        }
        // tcwebtag is applied after tcnatag, so it wins when both are present; pageId is cleared
        // when tctmz is missing, and pageFlag is set on every call.
        String tcWebTag = HttpRequestParser.getFirstValue(paramsMap, "tcwebtag");
        if (!TextUtils.isEmpty(tcWebTag)) {
            TraceTag.prefix = tcWebTag;
        }
        String tcTmz = HttpRequestParser.getFirstValue(paramsMap, "tctmz");
        if (!TextUtils.isEmpty(tcTmz)) {
            Track.pageId = tcTmz;
        } else {
            Track.pageId = "";
        }
        Track.pageFlag = true;
    }

    /**
     * 共用方案埋点提取
     */
    public static void applyTraceTags(String wakeUrl) {
        // Unlike applyTrackParams, this leaves prefix and Track untouched, and an absent or empty
        // tag leaves the matching field as it was.
        HttpRequestParser.RequestInfo requestInfo = HttpRequestParser.parse(wakeUrl);
        HashMap<String, String[]> paramsMap = (HashMap<String, String[]>) requestInfo.getParamsMap();
        String tcNativeTag = HttpRequestParser.getFirstValue(paramsMap, "tcnatag");
        if (!TextUtils.isEmpty(tcNativeTag)) {
            TraceTag.setTag(0, tcNativeTag);
        }
        String tcWebTag = HttpRequestParser.getFirstValue(paramsMap, "tcwebtag");
        if (!TextUtils.isEmpty(tcWebTag)) {
            TraceTag.suffix = tcWebTag;
        }
    }

}
