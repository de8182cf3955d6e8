/*
 * Route interceptor that builds a CommentHotelInfo and stores it in the routed bundle as a
 * fastjson string under "commentData". The source is the JSON string under
 * EVENT_ROUTE_OUTER_PARAMS, or the bundle's own plain extras when that string is empty. Both
 * branches read the same fields and clamp clickStatus the same way. Any Exception is logged and
 * swallowed, and next() then runs, so the chain continues and intercept returns 1.
 */
package com.velralio.hotel.route.interceptor;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.hotel.entity.CommentHotelInfo;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 外链酒店点评
 */
public class HotelCommentInterceptor extends Interceptor {

    private static final String TAG = HotelCommentInterceptor.class.getSimpleName();

    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        Log.e(TAG, "HotelCommentInterceptor--------");
        try {
            Bundle bundle = bridgeData.getBundle();
            String eventRouteOuterParams = bundle.getString("EVENT_ROUTE_OUTER_PARAMS");
            if (!TextUtils.isEmpty(eventRouteOuterParams)) {
                JSONObject jsonObject = JSONObject.parseObject(eventRouteOuterParams);
                CommentHotelInfo hotelInfo = new CommentHotelInfo();
                hotelInfo.HotelId = jsonObject.getString("hotelId");
                hotelInfo.OrderID = jsonObject.getString("orderNo");
                hotelInfo.HotelName = jsonObject.getString("hotelName");
                hotelInfo.orderFrom = jsonObject.getIntValue("orderFrom");
                int clickStatusInt = jsonObject.getIntValue("clickStatus");
                // clickStatus is kept only if it is 1 or 2. Anything else becomes 1, for example 3
                // gives 1, and so does a missing key, which getIntValue reads as 0.
                hotelInfo.ClickStatus = clickStatusInt >= 1 && clickStatusInt <= 2 ? clickStatusInt : 1;
                hotelInfo.roomTypeName = jsonObject.getString("roomTypeName");
                hotelInfo.isAttachOrder = jsonObject.getBooleanValue("isAttachOrder");

                bundle.putString("commentData", JSON.toJSONString(hotelInfo));
            } else {
                CommentHotelInfo hotelInfo = new CommentHotelInfo();
                hotelInfo.HotelId = bundle.getString("hotelId");
                hotelInfo.OrderID = bundle.getString("orderNo");
                hotelInfo.HotelName = bundle.getString("hotelName");
                // Bundle getters return null, 0 or false for absent keys, so missing extras give
                // the same defaults as the JSON branch.
                hotelInfo.orderFrom = bundle.getInt("orderFrom");

                int clickStatusInt = bundle.getInt("clickStatus");
                hotelInfo.ClickStatus = clickStatusInt >= 1 && clickStatusInt <= 2 ? clickStatusInt : 1;
                hotelInfo.roomTypeName = bundle.getString("roomTypeName");
                hotelInfo.isAttachOrder = bundle.getBoolean("isAttachOrder");

                bundle.putString("commentData", JSON.toJSONString(hotelInfo));
            }
        } catch (Exception e) {
            // The exception is logged under a fixed tag rather than TAG, and "commentData" may
            // then be absent from the bundle.
            LogWriter.logException("MyElongHotelCommentFillinActivity", 0, e);
            e.printStackTrace();
        }
        next();
        return 1;
    }


}
