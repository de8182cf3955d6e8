/*
 * Row tap callbacks; MultiTypeAdapter returns onItemLongClick's result to Android, so returning
 * true consumes the long press.
 */
package com.velralio.hotel.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener<T> {
    void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position);

    boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T item, int position);
}
