/*
 * Binds each history hotel to a row showing its name, an area with a fallback and a price only
 * when one is known. It hands the tapped hotel to the listener. setHotelList swaps the whole list
 * and redraws it, and a null list shows no rows.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.utils.MathUtils;

import java.util.List;

/**
 * Rows of the browse-history block at the bottom of the hotel details page: one hotel a row with
 * its name, area and lowest price. A tap hands the hotel to the listener.
 */
public class HotelHistoryListAdapterNew extends RecyclerView.Adapter<HotelHistoryListAdapterNew.HistoryHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, HotelListItem hotelItem);
    }

    private final Context context;
    private List<HotelListItem> hotels;
    private OnItemClickListener onItemClickListener;

    public HotelHistoryListAdapterNew(Context context, List<HotelListItem> hotels) {
        this.context = context;
        this.hotels = hotels;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces the list and redraws every row; no diffing is done.
     */
    public void setHotelList(List<HotelListItem> hotels) {
        this.hotels = hotels;
        notifyDataSetChanged();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ih_item_detail_history, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, final int position) {
        final HotelListItem item = hotels.get(position);
        holder.name.setText(item.getHotelName());
        String area = item.getBusinessAreaName();
        // An empty business area falls back to the district, and a missing district shows empty.
        if (TextUtils.isEmpty(area)) {
            area = item.getDistrictName();
        }
        holder.area.setText(area == null ? "" : area);
        // A lowest price of 0 or below shows nothing. Otherwise it is formatted by
        // MathUtils.formatAmount after a "¥" sign.
        holder.price.setText(item.getLowestPrice() > 0 ? "¥" + MathUtils.formatAmount(item.getLowestPrice()) : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no listener is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotels == null ? 0 : hotels.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView area;
        final TextView price;

        HistoryHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.ih_item_detail_history_name);
            area = (TextView) itemView.findViewById(R.id.ih_item_detail_history_area);
            price = (TextView) itemView.findViewById(R.id.ih_item_detail_history_price);
        }
    }
}
