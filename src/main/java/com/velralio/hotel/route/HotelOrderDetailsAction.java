/*
 * Route action that builds the order-detail web address from the bundle's orderId and the current
 * user's grade, member id and app id. It then opens the address through an outer router with the
 * original bundle attached.
 */
package com.velralio.hotel.route;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.dp.android.elong.Utils;
import com.velralio.myelong.usermanager.User;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 酒店跳转到订单详情
 */
public class HotelOrderDetailsAction extends ContextAction {
    /**
     * 日志TAG
     */
    private static final String TAG = HotelOrderDetailsAction.class.getSimpleName();

    @Override
    public void actEvent(Context context, BridgeData data) {
        Log.e(TAG, "HotelOrderDetailsAction--------");
        Bundle bundle = data.getBundle();
        String orderNo = bundle.getString("orderId");
        // Empty-string concatenation turns each value into text, so a null value would appear as
        // "null".
        String memberLevel = "" + User.getInstance().getGradeId();
        String memberId = "" + User.getInstance().getMemberId();
        String sourceFrom = "1";
        String ch = Utils.getAppId();
        // Uri.encode escapes each dynamic value so characters such as & or = cannot break the
        // query; sourceFrom is a fixed digit and needs no escaping.
        String urlPath = "https://m.travel.example/hybirdhotel/orderDetail?orderno=" + Uri.encode(orderNo) + "&memberLevel=" + Uri.encode(memberLevel) + "&memberId=" + Uri.encode(memberId) + "&sourceFrom=" + sourceFrom + "&chid=" + Uri.encode(ch);

        URLBridge.createOuterRouter(urlPath + "&tcwvcnew=1&wvc3=1")
                .withExtras(bundle)
                .withJumpCode(1234)
                .openContext(context);
    }
}
