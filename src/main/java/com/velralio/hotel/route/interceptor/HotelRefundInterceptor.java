/*
 * Route interceptor for an external refund link that copies orderId from the
 * EVENT_ROUTE_OUTER_PARAMS JSON into the bundle as a string.
 */
package com.velralio.hotel.route.interceptor;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 外链退款
 */
public class HotelRefundInterceptor extends Interceptor {

    private static final String TAG = HotelRefundInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        Log.e(TAG, "HotelRefundInterceptor--------");
        try {
            Bundle bundle = bridgeData.getBundle();
            String eventRouteOuterParams = bundle.getString("EVENT_ROUTE_OUTER_PARAMS");
            if (!TextUtils.isEmpty(eventRouteOuterParams)) {
                JSONObject jsonObject = JSON.parseObject(eventRouteOuterParams);
                // An absent key gives an empty string, while a key present with a null value gives
                // null.
                String orderId = jsonObject.containsKey("orderId") ? jsonObject.getString("orderId") : "";
                bundle.putString("orderId", orderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the other interceptors here, this one does not call next() and returns 0.
        return 0;
    }

}
