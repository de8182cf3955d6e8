/*
 * Handles a click that opens route navigation in the external map app with package
 * "com.tencent.map", and does nothing if that app is not installed. When a point with both a name
 * and a position is set, the route runs from the hotel to that point; otherwise it runs from the
 * current location, labelled 我的位置, to the hotel. HotelGetNavigationURL.buildQqUrl builds the URI,
 * using the location city name. After the activity starts, the click is tracked and the popup
 * shared through HotelNavigationUtils is dismissed. The creator must fill the package-visible
 * fields before any click.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.velralio.utils.BDLocationManager;

final class TencentMapNavigationClickListener implements View.OnClickListener {
    Context context;
    String hotelName;
    LatLng hotelLatLng;
    String pointName;
    LatLng pointLatLng;

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        if (HotelNavigationUtils.isAppInstalled(context, "com.tencent.map")) {
            try {
                String qqUri = null;
                if (!StringUtils.isEmpty(pointName) && pointLatLng != null) {
                    qqUri = HotelGetNavigationURL.buildQqUrl(
                            hotelLatLng, hotelName,
                            pointLatLng, pointName,
                            CityUtils.getLocationCityName());
                } else {
                    qqUri = HotelGetNavigationURL.buildQqUrl(
                            BDLocationManager.getInstance().getLatLng(), "我的位置",
                            hotelLatLng, hotelName,
                            CityUtils.getLocationCityName());
                }

                // A null or empty URI ends the click before any activity starts, so nothing is
                // tracked and the popup stays open.
                if (qqUri == null || qqUri.length() == 0) {
                    return;
                }
                Intent uri = Intent.getIntent(qqUri);
                context.startActivity(uri);
                HotelProjecMarktTools.trackEvent(context,
                        "hotelPositionPage", "tencentmapapp");
                if (HotelNavigationUtils.popupWindow != null && HotelNavigationUtils.popupWindow.isShowing()) {
                    HotelNavigationUtils.popupWindow.dismiss();
                }
            } catch (Exception e) {
                // Any exception from building the URI or starting the activity is printed, and the
                // rest of the click is skipped.
                e.printStackTrace();
            }
        }
    }
}
