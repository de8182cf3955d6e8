/*
 * Route interceptor for an external order-trade link. It puts the order number as a long and a
 * business type int into the bundle, then continues the chain.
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
 * 外链订单交易流程
 */
public class HotelOrderTradeInterceptor extends Interceptor {

    private static final String TAG = HotelOrderTradeInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        Log.e(TAG, "HotelOrderTradeInterceptor--------");
        try {
            Bundle bundle = bridgeData.getBundle();
            String eventRouteOuterParams = bundle.getString("EVENT_ROUTE_OUTER_PARAMS");
            if (!TextUtils.isEmpty(eventRouteOuterParams)) {
                JSONObject jsonObject = JSON.parseObject(eventRouteOuterParams);
                // The order number is parsed first, so a bad orderNo throws before BusinessType is
                // written and neither extra is added.
                bundle.putLong("OrderNo", Long.parseLong(jsonObject.getString("orderNo")));
                // BusinessType falls back to 1005 only when the key is absent. A present null
                // value reads as 0 through getIntValue.
                if (jsonObject.containsKey("businessType")) {
                    bundle.putInt("BusinessType", jsonObject.getIntValue("businessType"));
                } else {
                    bundle.putInt("BusinessType", 1005);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        next();
        return 1;
    }

}
