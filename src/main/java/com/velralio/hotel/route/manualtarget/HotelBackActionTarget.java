/*
 * Handles the hotel "back" route action by doing nothing except, when debug mode is enabled,
 * showing a short toast that the external link is unavailable.
 */
package com.velralio.hotel.route.manualtarget;

import android.content.Context;
import android.widget.Toast;

import com.dp.android.elong.IConfig;
import com.qualerel.urlroute.core.model.BridgeData;

public class HotelBackActionTarget extends BaseHotelActionTarget {

    @Override
    public void actEvents(Context context,BridgeData data) {
        if (IConfig.isDebugEnabled()) {
            Toast.makeText(context, "外链不可用", Toast.LENGTH_SHORT).show();
        }

    }
}
