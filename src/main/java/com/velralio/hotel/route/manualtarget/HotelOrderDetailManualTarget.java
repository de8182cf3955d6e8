/*
 * Opens the hybrid order-detail web page through the outer router, passing the order id together
 * with the current user's grade id and member id as query parameters.
 */
package com.velralio.hotel.route.manualtarget;

import android.content.Context;
import android.net.Uri;

import com.velralio.myelong.usermanager.User;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.urlroute.core.model.BridgeData;

public class HotelOrderDetailManualTarget extends BaseHotelActionTarget
{

    @Override
    public void actEvents(Context context,BridgeData data)
    {
        StringBuilder builder = new StringBuilder();
        // Only the order id goes through Uri.encode; grade and member id are appended as returned
        // by User.
        builder.append("https://m.hotel.example/hybirdhotel/orderDetail").append("?")
                .append("orderno").append("=")
                .append(Uri.encode(data.getParam("orderId")))
                .append("&")
                .append("memberLevel")
                .append("=")
                .append(User.getInstance().getGradeId())
                .append("&")
                .append("memberId")
                .append("=")
                .append(User.getInstance().getMemberId());
        URLBridge.createOuterRouter(builder.toString()).openContext(context);
    }
}
