/*
 * Click handler that closes the shared navigation popup when it exists and is showing, and does
 * nothing otherwise.
 */
package com.velralio.hotel.utils;

import android.view.View;

final class NavigationPopupCloseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (HotelNavigationUtils.popupWindow != null && HotelNavigationUtils.popupWindow.isShowing()) {
            HotelNavigationUtils.popupWindow.dismiss();
        }
    }
}
