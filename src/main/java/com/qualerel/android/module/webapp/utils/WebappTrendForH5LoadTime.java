/*
 * Measures H5 page load phases for URLs that H5MonitorUrlFilter matches, keyed by the filter's
 * page id. pageTimings holds per-page millisecond stamps under "webview_load_start" and
 * "webview_init_complete". Neither method here creates an entry, so both do nothing for a page
 * whose entry was not put beforehand. markWebviewInitComplete stamps the init time, and
 * logLoadTime then removes the entry and logs the phase durations.
 */
package com.qualerel.android.module.webapp.utils;

import android.text.TextUtils;

import com.qualerel.utils.LogCat;

import java.util.HashMap;

public class WebappTrendForH5LoadTime {

    private static final String logTag = WebappTrendForH5LoadTime.class.getName();
    private static HashMap<String, HashMap<String, Long>> pageTimings = new HashMap<String, HashMap<String, Long>>();

    static void markWebviewInitComplete(String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isMonitoredUrl(url)) {
            return;
        }

        String pageId = getPageId(url);
        if (!pageTimings.containsKey(pageId)) {
            return;
        }
        HashMap<String, Long> info = pageTimings.get(pageId);
        if (info != null) {
            // Only the first call stamps the time; later requests for the same page keep the
            // original value.
            if (info.get("webview_init_complete") == null) {
                info.put("webview_init_complete", System.currentTimeMillis());
            }
        }
    }

    public static void logLoadTime(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isMonitoredUrl(url)) {
            return;
        }
        String pageId = getPageId(url);
        String pageType = getPageType(url);
        if (!pageTimings.containsKey(pageId)) {
            return;
        }
        // Removing the entry instead of reading it means each stored entry is logged at most once.
        HashMap<String, Long> info = pageTimings.remove(pageId);
        if (info != null) {
            //当前时间
            long now = System.currentTimeMillis();
            //初始化WebView之前的时间
            Long loadStart = info.get("webview_load_start");
            //初始化WebView完成的时间
            Long webViewInit = info.get("webview_init_complete");
            // These checks keep both durations non-negative. For example, start 1000, init 1300
            // and now 2100 log webViewInitTime:300, webloadTime:800 and alltime:1100.
            if (loadStart != null && loadStart > 0 && webViewInit != null && webViewInit >= loadStart && now >= webViewInit) {
                int webInitTime = (int) (webViewInit - loadStart);
                int webLoadTime = (int) (now - webViewInit);
                int allTime = webInitTime + webLoadTime;
                String log = "webViewInitTime:" + webInitTime + "|" + "webloadTime:" + webLoadTime + "|" + "alltime:" + allTime;
                LogCat.info(logTag, log);
            }
        }
    }

    /**
     * file URLs are rejected before the filter lookup.
     */
    private static boolean isMonitoredUrl(String url) {
        if (url.startsWith("file")) {
            return false;
        }
        return H5MonitorUrlFilter.Companion.getInstance().findPageUrlItem(url) != null;
    }

    private static String getPageId(String url) {
        return H5MonitorUrlFilter.Companion.getInstance().findPageUrlItem(url) != null ? H5MonitorUrlFilter.Companion.getInstance().findPageUrlItem(url).pageId : "";
    }

    private static String getPageType(String url) {
        return H5MonitorUrlFilter.Companion.getInstance().findPageUrlItem(url) != null ? H5MonitorUrlFilter.Companion.getInstance().findPageUrlItem(url).pagetype : "";
    }

}
