/*
 * Route interceptor for an external order-flow link. It copies orderNo from the
 * EVENT_ROUTE_OUTER_PARAMS JSON into the bundle as the long "OrderNo", then continues the chain.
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
 * 外链订单流程
 */
public class HotelOrderFlowInterceptor extends Interceptor {

    private static final String TAG = HotelOrderFlowInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        Log.e(TAG, "HotelOrderFlowInterceptor--------");
        try {
            Bundle bundle = bridgeData.getBundle();
            String eventRouteOuterParams = bundle.getString("EVENT_ROUTE_OUTER_PARAMS");
            if (!TextUtils.isEmpty(eventRouteOuterParams)) {
                JSONObject obj = JSON.parseObject(eventRouteOuterParams);
                // A missing or non-numeric orderNo makes Long.parseLong throw. The exception is
                // printed and swallowed, OrderNo stays unset, and next() still runs.
                bundle.putLong("OrderNo", Long.parseLong(obj.getString("orderNo")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        next();
        return 1;
    }

}
