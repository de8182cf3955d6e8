/*
 * Holds a hot-filter row. It finds the name and description TextViews once in the constructor and
 * exposes them so the adapter can fill them. A tap anywhere on the row is passed, with the
 * holder's position, to an optional listener.
 */
package com.velralio.hotel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;

public class HotFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private View rootView;

    private TextView nameView;

    private TextView descView;

    private OnHotFilterItemClickListener listener;

    public HotFilterViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        // The whole item view is the click target, and this holder is its only click handler.
        rootView.setOnClickListener(this);
        nameView = rootView.findViewById(R.id.hotel_hot_filter_name);
        descView = rootView.findViewById(R.id.hotel_hot_filter_desc);
    }

    public static HotFilterViewHolder create(View rootView) {
        return new HotFilterViewHolder(rootView);
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getDescView() {
        return descView;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setItemClickListener supplies a listener.
        if (listener != null) {
            listener.onItemClick(v, getPosition());
        }
    }

    public void setItemClickListener(OnHotFilterItemClickListener listener){
        this.listener = listener;
    }

    public interface OnHotFilterItemClickListener {
        void onItemClick(View v, int position);
    }
}
