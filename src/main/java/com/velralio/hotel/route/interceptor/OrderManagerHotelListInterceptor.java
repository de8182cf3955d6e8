/*
 * Copies order fields from a JSON string in the route bundle's "EVENT_ROUTE_OUTER_PARAMS" entry
 * back into the same bundle under the keys the next routing step reads. Any exception is caught
 * and only printed. Routing always continues through next(), even when the bundle was not filled.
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

import java.math.BigDecimal;

public class OrderManagerHotelListInterceptor extends Interceptor {

    private static final String TAG = OrderManagerHotelListInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData data) {
        Log.e(TAG, "OrderManagerHotelListInterceptor--------");
        try {
            Bundle arg = data.getBundle();
            String outerParams = arg.getString("EVENT_ROUTE_OUTER_PARAMS");
            if (!TextUtils.isEmpty(outerParams)) {
                JSONObject jsonObject = JSON.parseObject(outerParams);
                String orderNum = jsonObject.getString("orderNo");
                // A missing "isCreat" key counts as creating, so it becomes type 1, and an
                // explicit false becomes type 2.
                boolean isCreatingOrder = true;
                if (jsonObject.containsKey("isCreat")) {
                    isCreatingOrder = jsonObject.getBooleanValue("isCreat");
                }
                int price = jsonObject.getIntValue("resaleAmount");
                double commision = jsonObject.getDoubleValue("commision");
                double income = jsonObject.getDoubleValue("income");
                // If "orderNo" is missing or not numeric, parsing throws, and none of the later
                // keys are written.
                arg.putLong("OrderNo", Long.parseLong(orderNum));
                arg.putInt("type", isCreatingOrder ? 1 : 2);
                arg.putInt("input_price_text", price);
                // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
                // 0.1000000000000000055511151231257827….
                arg.putSerializable("elong_price_text", new BigDecimal(commision));
                arg.putSerializable("actual_price_text", new BigDecimal(income));
                if (jsonObject.containsKey("nightsCount")) {
                    arg.putInt("nightsCount", jsonObject.getIntValue("nightsCount"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        next();
        return 1;
    }
}
