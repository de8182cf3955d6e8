/*
 * Route action that opens WebViewActivity on a fixed QR-code hotel page, passing codekey from the
 * route or, when it is empty, deriving it from jumpUrl.
 */
package com.velralio.hotel.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velralio.activity.others.WebViewActivity;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.model.BridgeData;

public class LiteHotelGoToAction extends ContextAction {

    @Override
    public void actEvent(Context context, BridgeData data) {
        String jumpUrl = data.getParam("jumpUrl");
        String codekey = data.getParam("codekey");
        if (TextUtils.isEmpty(codekey) && !TextUtils.isEmpty(jumpUrl)) {
            
            // replace strips every ".html", so a jumpUrl ending in /p/abc.html gives codekey abc;
            // with no slash, lastIndexOf returns -1 and the whole string becomes the key.
            if (jumpUrl.contains(".html")) {
                jumpUrl = jumpUrl.replace(".html", "");
            }

            // 未传codekey时取跳转地址的最后一段
            codekey = jumpUrl.substring(jumpUrl.lastIndexOf("/") + 1,
                    jumpUrl.length());
        }

        String finalUrl = "http://m.travel.example/hybirdhotel/QRcodeHome?codekey=" + Uri.encode(codekey);
        Intent go2HotelWeb = new Intent(context, WebViewActivity.class);
        go2HotelWeb.putExtra("url", finalUrl);
        
        context.startActivity(go2HotelWeb);
        
    }
}
