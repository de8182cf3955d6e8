/*
 * A PopupWindow whose constructors pass straight through and whose four-argument showAsDropDown
 * fits the popup into the space below its anchor on API 24 and later. When the height is not
 * WRAP_CONTENT and the content's context is an Activity, it takes the screen height minus the
 * anchor's bottom edge and shrinks the height to that when the set height is larger or not
 * positive. The show itself goes through showCompatSuper, which picks the gravity overload of the
 * platform method when the API level has it.
 */
package com.velralio.hotel.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velralio.hotel.utils.OsUtils;

public class PopupWindowCompat extends PopupWindow {

    public PopupWindowCompat(Context context) {
        super(context);
    }

    public PopupWindowCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupWindowCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PopupWindowCompat(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PopupWindowCompat() {
        super();
    }

    public PopupWindowCompat(View contentView) {
        super(contentView);
    }

    public PopupWindowCompat(int width, int height) {
        super(width, height);
    }

    public PopupWindowCompat(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public PopupWindowCompat(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // On API 24+ limit the popup height to the space below the anchor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                int screenHeight = OsUtils.getScreenHeight(
                        (Activity) getContentView().getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Screen 1920, anchor top 400 and height 100 give 1420; a height of 600 is kept,
                // while 1500 or MATCH_PARENT (-1) becomes 1420.
                int limitHeight = screenHeight - location[1] - anchor.getHeight();
                if (getHeight() > 0 && getHeight() < limitHeight) {
                    showCompatSuper(anchor, xoff, yoff, gravity);
                } else {
                    setHeight(limitHeight);
                    showCompatSuper(anchor, xoff, yoff, gravity);
                }
            }
        } else {
            showCompatSuper(anchor, xoff, yoff, gravity);
        }
    }

    private void showCompatSuper(View anchor, int xoff, int yoff, int gravity) {
        // The gravity overload exists from API 19; below that the gravity argument is dropped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
