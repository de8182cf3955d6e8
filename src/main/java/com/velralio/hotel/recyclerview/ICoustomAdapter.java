/*
 * Attach hook taking a position; MultiTypeAdapter passes the holder's layout position.
 */
package com.velralio.hotel.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface ICoustomAdapter {
    void onViewAttachedToWindow(RecyclerView.ViewHolder holder, int position);
}
