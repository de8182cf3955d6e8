/*
 * Forwards each click to delegate and then closes window through PopupWindowUtils.dismissPopup;
 * delegate and window must be assigned before the listener receives a click.
 */
package com.velralio.hotel.base;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Delegates the click, then dismisses the popup.
 */
final class ClickThenDismissListener implements View.OnClickListener {
    View.OnClickListener delegate;
    Activity activity;
    PopupWindow window;

    @Override
    public void onClick(View v) {
        delegate.onClick(v);
        PopupWindowUtils.dismissPopup(activity, window);
    }
}
