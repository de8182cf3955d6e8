/*
 * Route interceptor that stores a wake reference id from the URL in the memory cache and always
 * passes.
 */
package com.qualerel.android.config.intercepts;

import android.text.TextUtils;

import com.qualerel.android.global.MemoryCache;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 记录wakeRefId
 */
public class WakeUpInterceptor extends Interceptor
{
    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData)
    {
        // Lookup ignores case, so "wakerefid" or "WAKEREFID" also match.
        String refId = bridgeData.getParamIgnoreCase("wakeRefId");
        if (!TextUtils.isEmpty(refId))
        {
            // An empty or absent parameter leaves any earlier stored id unchanged.
            MemoryCache.Instance.setWakeRefId(refId);
        }
        return STATUS_INTERCEPTOR_PASS;
    }
}
