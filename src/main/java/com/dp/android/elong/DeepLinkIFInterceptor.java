/*
 * Route interceptor that copies the if and of query parameters, matched case-insensitively, into
 * MVTTools as the secondary and primary channel. It logs both values with the URI and lets routing
 * continue.
 */
package com.dp.android.elong;

import android.text.TextUtils;

import com.velralio.base.utils.LogUtil;
import com.velralio.utils.MVTTools;
import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

public class DeepLinkIFInterceptor extends Interceptor {

    private static final String TAG = DeepLinkIFInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData data) {
        String ifStr = data.getParamIgnoreCase("if");
        String ofStr = data.getParamIgnoreCase("of");
        URI uri = data.getUri();
        LogUtil.logErrorWithTag(TAG, "ifStr = " + ifStr + ",URI = " + uri.build());
        // A missing or empty value leaves the stored channel unchanged.
        if (!TextUtils.isEmpty(ifStr)) {
            MVTTools.setSecondaryChannel(ifStr);
        }
        if (!TextUtils.isEmpty(ofStr)) {
            MVTTools.setPrimaryChannel(ofStr);
        }
        // Returns PASS, unlike DeepLinkOFInterceptor, which returns INTERRUPT.
        return STATUS_INTERCEPTOR_PASS;
    }
}
