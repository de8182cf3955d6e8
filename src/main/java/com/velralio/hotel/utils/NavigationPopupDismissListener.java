/*
 * Clears the shared popup reference once the popup is dismissed, so the listeners' null checks
 * then find no popup.
 */
package com.velralio.hotel.utils;

import android.widget.PopupWindow;

final class NavigationPopupDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public void onDismiss() {
        HotelNavigationUtils.popupWindow = null;
    }
}
