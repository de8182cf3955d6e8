/*
 * Closes the popup and then reports the ListView's current checked position, rather than anything
 * about the clicked view, under valueId; a null listener only closes it.
 */
package com.velralio.hotel.base;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velralio.interfaces.IValueSelectorListener;

/**
 * Dismisses the popup and reports the list's checked position.
 */
final class ValueSelectClickListener implements View.OnClickListener {
    Activity activity;
    PopupWindow window;
    IValueSelectorListener listener;
    int valueId;
    ListView list;

    @Override
    public void onClick(View v) {
        PopupWindowUtils.dismissPopup(activity, window);
        if (listener != null) {
            // In single-choice mode this yields ListView.INVALID_POSITION (-1) when no row is
            // checked.
            listener.onValueSelected(valueId, list.getCheckedItemPosition());
        }
    }
}
