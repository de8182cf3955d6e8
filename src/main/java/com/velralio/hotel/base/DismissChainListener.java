/*
 * Chains dismissals: when the observed popup closes, the wrapped listener runs first and then the
 * second window is closed through PopupWindowUtils.dismissPopup, which does nothing if that window
 * is already hidden.
 */
package com.velralio.hotel.base;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * Runs the given dismiss listener, then dismisses the given popup.
 */
final class DismissChainListener implements PopupWindow.OnDismissListener {
    final PopupWindow.OnDismissListener dismissListener;
    final Activity activity;
    final PopupWindow window;

    DismissChainListener(PopupWindow.OnDismissListener dismissListener, Activity activity, PopupWindow window) {
        this.dismissListener = dismissListener;
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onDismiss() {
        dismissListener.onDismiss();
        PopupWindowUtils.dismissPopup(activity, window);
    }
}
