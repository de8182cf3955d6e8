/*
 * Route interceptor that copies tracking tags from the URL into TraceTag and always lets the route
 * pass. The "tcwebtag" parameter sets the suffix. A "tcnatag" parameter is stripped from the URL,
 * stored in slot 0, and used as the web tag when none was given. The web tag, if any, becomes the
 * prefix and the final slot-0 tag.
 */
package com.qualerel.android.config.intercepts;

import android.text.TextUtils;

import com.qualerel.track.TraceTag;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class TagInterceptor extends Interceptor {
    private static final String TCWEBTAG = "tcwebtag";
    private static final String TCNATAG = "tcnatag";

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        String webTag = bridgeData.getParam(TCWEBTAG);
        if (webTag != null) {
            TraceTag.suffix = webTag;
        } else {
            webTag = null;
        }
        String nativeTag = bridgeData.getParam(TCNATAG);
        if (nativeTag != null) {
            // 删除 URL 上的 TCNATAG 参数
            bridgeData.removeParam(TCNATAG);
            // Slot 0 can be overwritten just below when a web tag exists: tcwebtag=a&tcnatag=b
            // leaves slot 0 as "a", prefix "a", suffix "a".
            TraceTag.setTag(0, nativeTag);

            if (TextUtils.isEmpty(webTag)) {
                // With only tcnatag=b, prefix becomes "b" and slot 0 is set to "b" again.
                webTag = nativeTag;
            }
        }

        if (!TextUtils.isEmpty(webTag)) {
            TraceTag.prefix = webTag;
            TraceTag.setTag(0, webTag);
        }

        return STATUS_INTERCEPTOR_PASS;
    }

}
