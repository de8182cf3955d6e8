/*
 * Route interceptor that lets navigation pass only if the bundle holds every key listed in its
 * comma-separated value().
 */
package com.qualerel.android.config.intercepts;

import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;
import com.qualerel.utils.LogCat;

public class KeyCheckInterceptor extends Interceptor {

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        String[] checkList = value().split(",");
        for (String checkKey : checkList) {
            // Keys are trimmed before lookup, so "id, name" checks "id" and "name".
            if (!bridgeData.getBundle().containsKey(checkKey.trim())) {
                // The log shows the untrimmed key, leading space included.
                LogCat.error("URLBridge", "url数据中缺少  " + checkKey + " 跳转终止！");
                // Returns INTERRUPT on the first missing key; returns PASS only when every key is
                // present.
                return STATUS_INTERCEPTOR_INTERRUPT;
            }
        }
        return STATUS_INTERCEPTOR_PASS;
    }
}
