/*
 * Click handler that opens a driving route in the Amap app, if installed, and then closes the
 * shared popup in HotelNavigationUtils.popupWindow. The caller sets the package-private fields
 * before the click. The route runs from the hotel to a chosen point when one is set, and otherwise
 * from the device's current location to the hotel.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.velralio.utils.BDLocationManager;

final class AmapNavigationClickListener implements View.OnClickListener {
    /**
     * Must be non-null when the click arrives, because isAppInstalled uses it outside the try
     * block.
     */
    Context context;
    String hotelName;
    LatLng hotelLatLng;
    String pointName;
    LatLng pointLatLng;

    @Override
    public void onClick(View v) {
        if (HotelNavigationUtils.isAppInstalled(context, "com.autonavi.minimap")) {
            try {
                Intent intent = null;
                // The hotel-to-point route needs both a non-empty point name and point
                // coordinates; if either is missing, the route starts from the current location,
                // labelled 我的位置.
                if (!StringUtils.isEmpty(pointName) && pointLatLng != null) {
                    String amapUri = HotelGetNavigationURL.buildAmapUrl(
                            hotelLatLng, hotelName,
                            pointLatLng, pointName,
                            CityUtils.getLocationCityName());
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(amapUri));
                } else {
                    String amapUri = HotelGetNavigationURL.buildAmapUrl(
                            BDLocationManager.getInstance().getLatLng(), "我的位置",
                            hotelLatLng, hotelName,
                            CityUtils.getLocationCityName());
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(amapUri));
                }
                // Pinning the package keeps the view intent from resolving to any other app that
                // handles the URI.
                intent.setPackage("com.autonavi.minimap");

                context.startActivity(intent);

                HotelProjecMarktTools.trackEvent(context,
                        "hotelPositionPage", "baidumap");
                // Runs only after startActivity returns, so a failed launch leaves the popup open.
                if (HotelNavigationUtils.popupWindow != null && HotelNavigationUtils.popupWindow.isShowing()) {
                    HotelNavigationUtils.popupWindow.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (HotelNavigationUtils.popupWindow != null && HotelNavigationUtils.popupWindow.isShowing()) {
                HotelNavigationUtils.popupWindow.dismiss();
            }
        }
    }
}
