/*
 * Bridge object whose @JavascriptInterface methods let page scripts call into the app. It forwards
 * page source to the webapp's message handler, returns app and device context as a JSON string,
 * returns a clock delta, and hands out one-time values from WebappCache. The WebView invokes these
 * methods on its own background thread rather than the UI thread, so showSource passes its work on
 * as a handler message.
 */
package com.qualerel.android.module.webapp.jsinterface;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.qualerel.android.config.Config;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.module.clientid.ClientIdManager;
import com.qualerel.android.module.webapp.WebappCache;
import com.qualerel.android.module.webapp.utils.handler.IWebapp;
import com.qualerel.location.LocationClient;
import com.qualerel.track.TraceTag;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.date.DateGetter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * javascript接口，交互
 */

public class WebViewJavaScript {
    private IWebapp iWebapp;

    public WebViewJavaScript(IWebapp iWebapp) {
        this.iWebapp = iWebapp;
    }

    @JavascriptInterface
    public void showSource(String html) {
        // Null or empty html is dropped. Otherwise it is sent as a message with what = 1 and the
        // html as obj.
        if (!TextUtils.isEmpty(html)) {
            iWebapp.getWebappMsgHandler().sendMessage(iWebapp
                    .getWebappMsgHandler()
                    .obtainMessage(1, html));
        }
    }

    /**
     * JS界面与Native界面进行交互，告知Native的版本号等信息。
     */
    @JavascriptInterface
    public String getDataFromAndroid() {
        String version = Config.version;
        String memberId = MemoryCache.Instance.getExternalMemberId();
        // version, memberId and refid are always put. With org.json, putting a null value removes
        // the key, so a null member id is simply absent from the result.
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("version", version);
            resultJson.put("memberId", memberId);
            resultJson.put("refid", MemoryCache.Instance.getRefId());

            String trackTag = TraceTag.buildTag();
            if (!TextUtils.isEmpty(trackTag)) {
                resultJson.put("tracktag", trackTag);
            }

            // Zero counts as no position, so each coordinate is added only when it is nonzero. For
            // example, lon 0 with lat 31.2 sends only lat.
            if (LocationClient.getPlaceInfo().getLongitude() != 0) {
                resultJson.put("lon", LocationClient.getPlaceInfo().getLongitude());
            }

            if (LocationClient.getPlaceInfo().getLatitude() != 0) {
                resultJson.put("lat", LocationClient.getPlaceInfo().getLatitude());
            }

            if (!TextUtils.isEmpty(MemoryCache.Instance.getLocationPlace().getCityId())) {
                resultJson.put("cid", MemoryCache.Instance.getLocationPlace().getCityId());
            }

            String deviceId = ClientIdManager.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                resultJson.put("deviceid", deviceId);
            }

        } catch (JSONException e) {
            // A JSON error is only printed, and the keys added before it are still returned.
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    @JavascriptInterface
    public String getCorrectLocalTime() {
        JSONObject timeData = new JSONObject();
        try {
            // The result has the form {"delta": value}, with the value and its unit exactly as
            // DateGetter reports them.
            timeData.put("delta", DateGetter.getInstance().getTimeDelta());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeData.toString();
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        LogCat.debug("wrn video", "GOT IT");
    }

    @JavascriptInterface
    public String getCacheByKey(String key) {
        // Values are read once: the key is removed right after the fetch, so a second call gets
        // whatever WebappCache returns for a missing key. A stored value that is not a String
        // throws ClassCastException at this cast.
        String cacheStr = (String) WebappCache.getObject(key);
        WebappCache.removeObject(key);
        return cacheStr;
    }
}
