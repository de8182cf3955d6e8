/*
 * Route actions built on this class first merge the route's "urlExtendParam" JSON into a static
 * string and copy that string to ProxyConfig.baseUrl. They then hand off to the subclass's
 * actEvents. The string is static, so entries gathered by one target carry over to every later
 * one.
 */
package com.velralio.hotel.route.manualtarget;

import android.content.Context;
import android.text.TextUtils;

import com.android.te.proxy.config.ProxyConfig;
import com.qualerel.lib.core.encode.json.entity.JSONObject;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

import java.util.Iterator;

public abstract class BaseHotelActionTarget extends ContextAction {
    /**
     * This is null until the first non-empty urlExtendParam arrives.
     */
    public static String mHotelExtend;

    @Override
    public final void actEvent(Context context, BridgeData data) {
        if (data != null) {
            String urlExtendParam = data.getParam("urlExtendParam");
            if (!TextUtils.isEmpty(urlExtendParam)) {
                updateHotelExtend(urlExtendParam);
            }
        }

        // This runs even when data is null.
        actEvents(context, data);
    }

    public static void updateHotelExtend(String urlExtendParam) {
        if (TextUtils.isEmpty(urlExtendParam))
            return;
        try {
            if (!TextUtils.isEmpty(mHotelExtend)) {
                JSONObject ljo = new JSONObject(mHotelExtend);
                JSONObject rjo = new JSONObject(urlExtendParam);
                Iterator<String> elements = rjo.keys();
                // New keys overwrite old ones. For example, {"a":1,"b":2} merged with {"b":3}
                // gives {"a":1,"b":3}.
                while (elements.hasNext()) {
                    Object key = elements.next();
                    ljo.put((String) key, rjo.get((String) key));
                }
                mHotelExtend = ljo.toString();
            } else {
                // The first value is stored without being parsed, so malformed JSON only fails on
                // the next merge.
                mHotelExtend = urlExtendParam;
            }
            // If parsing or merging throws, both mHotelExtend and baseUrl keep their previous
            // values.
            ProxyConfig.baseUrl = mHotelExtend;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void actEvents(Context context, BridgeData data);

}
