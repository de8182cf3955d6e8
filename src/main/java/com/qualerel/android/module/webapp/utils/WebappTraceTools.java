/*
 * Implements the page, event and category tracking calls that H5 pages make over the bridge, and
 * batches bridge-call records per page. Each trace method parses the call's parameters into
 * WebappTrackParamsObject and sends them to Track. It then writes a success or error entry to
 * LogCatManger. tracePage also reports a PageAccessMonitor and stores the page name for the
 * WebView URL in lastPage. recordBridgeCall adds timestamped method records to
 * pendingBridgeRecords, and whenever the page URL differs from lastUrl, flushBridgeRecords reports
 * the pending batch under the previous page's name. All of this state is static and shared by
 * every WebView.
 */
package com.qualerel.android.module.webapp.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.HybridBridgeMonitor;
import com.qualerel.android.module.trace.monitor.PageAccessMonitor;
import com.qualerel.android.module.trace.utils.NetworkTypeUtil;
import com.qualerel.android.module.webapp.entity.utils.params.WebappTrackParamsObject;
import com.qualerel.android.module.webapp.plugin.log.LogCatManger;
import com.qualerel.android.module.webapp.plugin.log.WebappLog;
import com.qualerel.simplebridge.BridgeEnv;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.track.Track;
import com.qualerel.track.data.PageExtra;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * webapp容器中traceJs接口实现类
 */
public class WebappTraceTools {
    /**
     * Bridge calls recorded since the last URL change. Each map holds a "method" entry
     * (class.action) and a "bridgeTime" entry, and every flush empties the list.
     */
    private static ArrayList<HashMap<String, String>> pendingBridgeRecords = new ArrayList<>();
    /**
     * URL the pending records belong to. It starts empty, so the first recorded call flushes an
     * empty list, which only sets this field.
     */
    private static String lastUrl = "";

    /**
     * A non-empty pagename is required; the resource id and rCity go into PageExtra as value and
     * key. Any exception, including one thrown while parsing the parameters, is swallowed and no
     * log entry is written.
     */
    public static void tracePage(BridgeEnv bridgeEnv, H5CallContentWrapper h5CallContentWrapper) {
        Context context = bridgeEnv.context;
        String url = bridgeEnv.webView.getUrl();
        try {
            H5CallTObject<WebappTrackParamsObject> obj = h5CallContentWrapper.getH5CallContentObject(WebappTrackParamsObject.class);
            if (obj != null && obj.param != null && !TextUtils.isEmpty(obj.param.pagename)) {
                PageExtra pageExtra = new PageExtra();
                pageExtra.value = obj.param.resourceId;
                pageExtra.key = obj.param.rCity;
                Track.getInstance(context).trackPageWithExtra(obj.param.pagename, pageExtra);
                PageAccessMonitor monitor = TraceClient.createMonitor(PageAccessMonitor.class);
                monitor.setType("page-hy");
                monitor.setPageName(obj.param.pagename);
                monitor.setResourceId(obj.param.resourceId);
                monitor.setNetworkType(NetworkTypeUtil.getNetworkType(context));
                monitor.recordSysLowMem(context);
                // Keyed by the WebView's current URL so that flushBridgeRecords can later report
                // that URL's bridge calls under this page name.
                lastPage.put(url, obj.param.pagename);
                monitor.setUrl(url);
                monitor.report();
                LogCatManger.getInstance().log(bridgeEnv, new WebappLog(LogCatManger.ELogType._h5_trace, h5CallContentWrapper.jsApiFunName, h5CallContentWrapper.formatString, null));
            } else {
                //无效的入参
                LogCatManger.getInstance().log(bridgeEnv, new WebappLog(LogCatManger.ELogType._h5_err_trace, h5CallContentWrapper.jsApiFunName, h5CallContentWrapper.formatString, null));
            }
        } catch (Exception e) {
        }
    }

    /**
     * A non-empty eventId is required. Without a pagename the event is tied to the calling
     * Activity; with one, it is sent against that page name with empty second and third fields.
     */
    public static void traceEvent(BridgeEnv bridgeEnv, H5CallContentWrapper h5CallContentWrapper) {
        Context context = bridgeEnv.context;
        try {
            H5CallTObject<WebappTrackParamsObject> obj = h5CallContentWrapper.getH5CallContentObject(WebappTrackParamsObject.class);
            if (obj != null && obj.param != null && !TextUtils.isEmpty(obj.param.eventId)) {
                if (TextUtils.isEmpty(obj.param.pagename)) {
                    // The cast needs the bridge context to be an Activity; otherwise the
                    // ClassCastException is caught below and nothing is logged.
                    Track.getInstance(context).trackActivityWithTag((Activity) context, obj.param.eventId, obj.param.type, obj.param.realEventId);
                } else {
                    Track.getInstance(context).sendTrack(obj.param.pagename, "", "", obj.param.eventId, obj.param.type, obj.param.realEventId);
                }
                LogCatManger.getInstance().log(bridgeEnv, new WebappLog(LogCatManger.ELogType._h5_trace, h5CallContentWrapper.jsApiFunName, h5CallContentWrapper.formatString, null));
            } else {
                //无效的入参
                LogCatManger.getInstance().log(bridgeEnv, new WebappLog(LogCatManger.ELogType._h5_err_trace, h5CallContentWrapper.jsApiFunName, h5CallContentWrapper.formatString, null));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 支持h5动态埋点
     */
    public static void traceCategory(BridgeEnv bridgeEnv, H5CallContentWrapper h5CallContentWrapper) {
        Context context = bridgeEnv.context;
        try {
            H5CallTObject<WebappTrackParamsObject> obj = h5CallContentWrapper.getH5CallContentObject(WebappTrackParamsObject.class);
            if (obj != null && obj.param != null && !TextUtils.isEmpty(obj.param.category)) {
                WebappTrackParamsObject p = obj.param;
                // An eventType of "1" sends category, label, value and desc as an extra event.
                // Every other value, including null, sends the raw form with action, page name and
                // real event id.
                if ("1".equals(p.eventType)) {
                    Track.getInstance(context).trackEventWithExtra(p.category, p.optLabel, p.optValue, p.desc);
                } else {
                    Track.getInstance(context).trackRaw(p.category, p.action, p.optLabel, p.optValue, p.pagename, p.realEventId);
                }
                LogCatManger.getInstance().log(bridgeEnv, new WebappLog(LogCatManger.ELogType._h5_trace, h5CallContentWrapper.jsApiFunName, h5CallContentWrapper.formatString, null));
            } else {
                //无效的入参
                LogCatManger.getInstance().log(bridgeEnv, new WebappLog(LogCatManger.ELogType._h5_err_trace, h5CallContentWrapper.jsApiFunName, h5CallContentWrapper.formatString, null));
            }
        } catch (Exception e) {
        }
    }

    /**
     * @param pageUrl
     * @param className 桥名字
     * @param action    方法名
     */
    public static void recordBridgeCall(String pageUrl, String className, String action) {
        String baseUrl = "";
        String basePathUrl = "";


        if (!(TextUtils.isEmpty(pageUrl) || pageUrl.startsWith("file"))) {
            if (!TextUtils.isEmpty(pageUrl)) {
                String subUrl = pageUrl.split("\\?")[0];
                String paths[] = subUrl.split("/");
                if (paths.length >= 3) {
                    String prevHttpStr;
                    prevHttpStr = paths[0];

                    String hostStr = paths[2];
                    String host1Str = "";
                    if (paths.length >= 5) {
                        host1Str = paths[3];
                    }

                    baseUrl = prevHttpStr + "//" + hostStr;
                    if (!TextUtils.isEmpty(host1Str)) {
                        basePathUrl = baseUrl + "/" + host1Str;
                    } else {
                        basePathUrl = baseUrl;
                    }
                }
            }

        }


        // Flushing before adding keeps each batch to one page. With calls a1 and a2 on page A and
        // then b1 on page B, the call for b1 reports [a1, a2] under A's name, sets lastUrl to B
        // and then queues b1. A null pageUrl never equals lastUrl, so it also flushes, but lastUrl
        // keeps its old value.
        if (lastUrl != null && !lastUrl.equals(pageUrl)) {
            flushBridgeRecords(pageUrl);
        }


        HashMap<String, String> bridgeMap = new HashMap<String, String>();

        String method = className + "." + action;
        bridgeMap.put("method", method);
        String time = getCurrentTime();
        bridgeMap.put("bridgeTime", time);
        pendingBridgeRecords.add(bridgeMap);
    }

    /**
     * The pending list is copied before it is cleared, so the reported monitor keeps its own list.
     * The page name comes from lastPage for lastUrl, and falls back to lastUrl itself when no page
     * was traced there.
     */
    private static void flushBridgeRecords(String newPageUrl) {
        if (pendingBridgeRecords.size() > 0) {
            ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
            arrayList.addAll(pendingBridgeRecords);
            final String finalPageName;
            String pageName = lastPage.get(lastUrl);
            if (TextUtils.isEmpty(pageName)) {
                finalPageName = lastUrl;
            } else {
                finalPageName = pageName;
            }
            TraceClient.createMonitor(HybridBridgeMonitor.class)
                    .setBridges(arrayList)
                    .setNetworkType(NetworkTypeUtil.getNetworkType(TongChengApplication.getApplication().getApplicationContext()))
                    .setPageName(finalPageName).report();
        }
        // An empty new URL leaves lastUrl unchanged, but the pending records are still cleared.
        if (!TextUtils.isEmpty(newPageUrl)) {
            lastUrl = newPageUrl;
        }
        pendingBridgeRecords.clear();
    }

    /**
     * Access-ordered map (third constructor argument true) from URL to traced page name.
     * removeEldestEntry drops the least recently put or read entry once a 41st is added, so at
     * most 40 are kept.
     */
    private static LinkedHashMap<String, String> lastPage = new LinkedHashMap<String, String>(40, 0.75f, true) {

        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 40;
        }
    };


    private static String getCurrentTime() {
        Date currentTime = new Date();
        // A new formatter per call keeps SimpleDateFormat's mutable state unshared; the pattern
        // gives local time to the millisecond.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        String dateString = formatter.format(currentTime);
        return dateString;
    }

}
