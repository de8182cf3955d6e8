/*
 * Keeps the detail response for another header section without building any views or listeners of
 * its own. Its lifecycle hooks have empty bodies, and clicks only pass through the activity and
 * window-lock checks without further action.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.view.View;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;

public class DetailsFunctionHeaderOther extends HotelDetailsModel implements
        View.OnClickListener {

    public DetailsFunctionHeaderOther(HotelDetailsActivityNew activity,
            View rootView, HotelDetailsResponseNew hotelDetailsInfo) {
        super(activity, rootView, hotelDetailsInfo);
    }

    @Override
    public void initUI(boolean isBootomGray) {
        if (rootView == null) {
            return;
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void updata(HotelDetailsResponseNew hotelDetailsInfo) {
        // The response is stored even when null, and refresh is called only for a non-null
        // response.
        this.m_hotelDetailsInfo = hotelDetailsInfo;
        if (hotelDetailsInfo != null) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (parentActivity == null || rootView == null) {
            return;
        }

        if (parentActivity.isWindowLocked())
            return;

        if (v.getId() == R.id.hotel_search_hour_room) {
            if (parentActivity == null || parentActivity.isWindowLocked()) {
                return;
            }
        }
    }
}
