/*
 * Handles item taps in a selector popup: it dismisses the popup first, and then, if a listener was
 * supplied, reports the tapped row's position together with the fixed valueId.
 */
package com.velralio.hotel.base;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.velralio.interfaces.IValueSelectorListener;

/**
 * Dismisses the popup and reports the clicked position.
 */
final class ItemSelectListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final PopupWindow window;
    final IValueSelectorListener listener;
    final int valueId;

    ItemSelectListener(Activity activity, PopupWindow window, IValueSelectorListener listener, int valueId) {
        this.activity = activity;
        this.window = window;
        this.listener = listener;
        this.valueId = valueId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PopupWindowUtils.dismissPopup(activity, window);
        // A null listener only closes the popup; the adapter id argument is not used, and the raw
        // position is reported as given.
        if (listener != null) {
            listener.onValueSelected(valueId, position);
        }
    }
}
