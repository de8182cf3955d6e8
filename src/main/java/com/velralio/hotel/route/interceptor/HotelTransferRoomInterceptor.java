/*
 * Route interceptor for an external transfer-room link. It maps the order number, a create flag,
 * resale amount, commission, income and an optional nightsCount from the EVENT_ROUTE_OUTER_PARAMS
 * JSON into bundle extras, then continues the chain.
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

/**
 * 外链为申请转房订单流程
 */
public class HotelTransferRoomInterceptor extends Interceptor {

    private static final String TAG = HotelTransferRoomInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        Log.e(TAG, "HotelTransferRoomInterceptor--------");
        try {
            Bundle bundle = bridgeData.getBundle();
            String eventRouteOuterParams = bundle.getString("EVENT_ROUTE_OUTER_PARAMS");
            if (!TextUtils.isEmpty(eventRouteOuterParams)) {
                JSONObject jsonObject = JSON.parseObject(eventRouteOuterParams);
                String orderNo = jsonObject.getString("orderNo");
                // isCreat counts as true when absent. True gives type 1 and false gives type 2.
                boolean isCreate = jsonObject.containsKey("isCreat") ? jsonObject.getBooleanValue("isCreat") : true;
                int resaleAmount = jsonObject.getIntValue("resaleAmount"); // 转房金额
                double commision = jsonObject.getDoubleValue("commision"); // 佣金
                double income = jsonObject.getDoubleValue("income");
                // Long.parseLong runs before any put, so a bad orderNo throws and no extra is
                // written.
                bundle.putLong("OrderNo", Long.parseLong(orderNo));
                bundle.putInt("type", isCreate ? 1 : 2);
                bundle.putInt("input_price_text", resaleAmount);
                // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
                // 0.1000000000000000055511151231257827... Absent amounts become 0.
                bundle.putSerializable("elong_price_text", new BigDecimal(commision));
                bundle.putSerializable("actual_price_text", new BigDecimal(income));
                // 入住天数
                if (jsonObject.containsKey("nightsCount")) {
                    // nightsCount is written only when the key exists, so a missing key leaves no
                    // extra rather than a 0.
                    bundle.putInt("nightsCount", jsonObject.getIntValue("nightsCount"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        next();
        return 1;
    }

}
