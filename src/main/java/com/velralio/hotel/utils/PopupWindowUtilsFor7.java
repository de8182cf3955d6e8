/*
 * Shows a popup below an anchor view. Devices whose Build.MODEL contains the checked substring get
 * their own placement path, and all others get a plain showAsDropDown.
 */
package com.velralio.hotel.utils;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.velralio.hotel.ui.PopupWindowCompat;

public class PopupWindowUtilsFor7 {

    public static void showAsDropDown(PopupWindowCompat activity, View anchor) {
        String systemModel = android.os.Build.MODEL;
        if (systemModel.contains("SM-G9")) {
            showPopupForModel(activity, anchor, systemModel);
        } else {
            showAsDropDown(activity, anchor, 0,0);
        }
    }

    private static void showPopupForModel(PopupWindowCompat activity, View anchor, String systemModel) {
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int hPadding = 0, vPadding = 0;
            // From API 25 the popup height is cut to the space below the anchor: a display of
            // 2220, an anchor top of 300 and an anchor height of 150 give 2220 − 450 = 1770.
            if (Build.VERSION.SDK_INT >= 25) {
                // 将浮层高度限制为锚点下方到屏幕底部的距离
                WindowManager windowManager = (WindowManager) activity.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
                int height = windowManager.getDefaultDisplay().getHeight();
                int _y = location[1];
                _y += anchor.getHeight();
                activity.setHeight(height - _y - vPadding);
            }
            // Only the one exact model uses showAsDropDown. Other matching models get
            // showAtLocation at screen x 0 and at y equal to the anchor's bottom edge; the padding
            // values are both 0 and leave these unchanged.
            if (systemModel.equals("SM-G9500")) {
                activity.showAsDropDown(anchor);
            } else {
                activity.showAtLocation(anchor, Gravity.NO_GRAVITY, 0 + hPadding, location[1] + anchor.getHeight() + vPadding);
            }
        } else {
            showAsDropDown(activity, anchor, 0,0);
        }
    }

    public static void showAsDropDown(PopupWindowCompat activity, View anchor, int xoff, int yoff) {
        activity.showAsDropDown(anchor, xoff, yoff);
    }
}
