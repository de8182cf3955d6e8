/*
 * Click handler that launches the Baidu Maps app with a route from
 * HotelGetNavigationURL.buildBaiduUrl. It routes hotel-to-point when a point is set and
 * current-location-to-hotel otherwise. It shares HotelNavigationUtils.popupWindow with the other
 * navigation listeners and closes it after a launch or when the app is absent.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.velralio.utils.BDLocationManager;

final class BaiduMapNavigationClickListener implements View.OnClickListener {
    Context context;
    String hotelName;
    LatLng hotelLatLng;
    String pointName;
    LatLng pointLatLng;

    @Override
    public void onClick(View v) {

        if (HotelNavigationUtils.isAppInstalled(context, "com.baidu.BaiduMap")) {
            try {
                String baiduUri;
                if (!StringUtils.isEmpty(pointName) && pointLatLng != null) {
                    baiduUri = HotelGetNavigationURL.buildBaiduUrl(
                            hotelLatLng, hotelName,
                            pointLatLng, pointName,
                            CityUtils.getLocationCityName());
                } else {
                    baiduUri = HotelGetNavigationURL.buildBaiduUrl(
                            BDLocationManager.getInstance().getLatLng(), "我的位置",
                            hotelLatLng, hotelName,
                            CityUtils.getLocationCityName());
                }

                // A null or empty URL exits early, so no event is tracked and the popup stays
                // open.
                if (baiduUri == null || baiduUri.length() == 0) {
                    return;
                }
                // The string is parsed as an intent URI, so its contents decide the target and
                // data. A malformed string throws URISyntaxException, which the catch below
                // swallows.
                Intent uri = Intent.getIntent(baiduUri);

                context.startActivity(uri);
                HotelProjecMarktTools.trackEvent(context,
                        "hotelPositionPage", "baidumap");
                if (HotelNavigationUtils.popupWindow != null && HotelNavigationUtils.popupWindow.isShowing()) {
                    HotelNavigationUtils.popupWindow.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With the app absent the popup simply closes and no other route is offered.
            if (HotelNavigationUtils.popupWindow != null && HotelNavigationUtils.popupWindow.isShowing()) {
                HotelNavigationUtils.popupWindow.dismiss();
            }
        }
    }
}
