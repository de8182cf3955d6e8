/*
 * Route interceptor that sets the primary channel in MVTTools from the case-insensitive of
 * parameter, logs it with the URI, and then stops routing.
 */
package com.dp.android.elong;

import android.text.TextUtils;

import com.velralio.base.utils.LogUtil;
import com.velralio.utils.MVTTools;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class DeepLinkOFInterceptor extends Interceptor {

    private static final String TAG = DeepLinkOFInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData data) {
        String ofStr = data.getParamIgnoreCase("of");
        URI uri = data.getUri();
        LogUtil.logErrorWithTag(TAG, "ofStr = " + ofStr + ",URI = " + uri.build());
        if (!TextUtils.isEmpty(ofStr)) {
            MVTTools.setPrimaryChannel(ofStr);
        } else {
            // A missing or empty value falls back to the fixed channel 20000 instead of keeping
            // the previous one.
            MVTTools.setPrimaryChannel("20000");
        }
        // Returns INTERRUPT on every path, including when the parameter is present.
        return STATUS_INTERCEPTOR_INTERRUPT;
    }
}
