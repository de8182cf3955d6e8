/*
 * Assigns each position a click type and optional filter while binding, then captures both in that
 * row's click listener. Because holders are recycled, every branch sets the selected state again.
 * The listener field is read when the click happens, not when the row is bound.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterItemResult;

import java.util.List;

/**
 * The located city and its hot searches on the city page. Row 0 is the located city (click type
 * 1), then one row per hot search (type 2, with its filter), and, when the city hot search tab
 * is shown, a last row that opens it (type 3).
 */
public class HotelCityLocationHotSearchAdapter extends RecyclerView.Adapter<HotelCityLocationHotSearchAdapter.ItemViewHolder> {

    public interface LocationHotSearchListener {
        void onLocationHotSearchClick(int type, FilterItemResult filter);
    }

    private Context context;
    private String locationCityName;
    private List<FilterItemResult> filters;
    private boolean showMore;
    private boolean currentCitySelected;
    private LocationHotSearchListener locationHotSearchListener;

    public HotelCityLocationHotSearchAdapter(Context context, String locationCityName,
                                             List<FilterItemResult> filters, boolean showMore) {
        this.context = context;
        this.locationCityName = locationCityName;
        this.filters = filters;
        this.showMore = showMore;
    }

    /**
     * Redraws all rows so row 0 reflects the new selection.
     */
    public void setCurrentCitySelected(boolean currentCitySelected) {
        this.currentCitySelected = currentCitySelected;
        notifyDataSetChanged();
    }

    public void setLocationHotSearchListener(LocationHotSearchListener locationHotSearchListener) {
        this.locationHotSearchListener = locationHotSearchListener;
    }

    private int filterCount() {
        return filters == null ? 0 : filters.size();
    }

    @Override
    public int getItemCount() {
        // With 4 filters and showMore set, there are 6 rows: 0 is the city, 1 to 4 are the
        // filters, and 5 is the more row. A null filter list still yields the city row.
        return 1 + filterCount() + (showMore ? 1 : 0);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_city_location_hot_search_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final int type;
        final FilterItemResult filter;
        if (position == 0) {
            type = 1;
            filter = null;
            holder.nameView.setText(locationCityName);
            // Only the city row can appear selected.
            holder.nameView.setSelected(currentCitySelected);
        } else if (position <= filterCount()) {
            type = 2;
            filter = filters.get(position - 1);
            holder.nameView.setText(filter.getFilterName());
            // Cleared explicitly so a recycled city row does not stay highlighted.
            holder.nameView.setSelected(false);
        } else {
            type = 3;
            filter = null;
            // The last row has a fixed label and no filter.
            holder.nameView.setText("更多");
            holder.nameView.setSelected(false);
        }
        // The type and filter are captured per bind, so a tap reports what this row showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationHotSearchListener != null) {
                    locationHotSearchListener.onLocationHotSearchClick(type, filter);
                }
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.hotel_city_location_hot_search_name);
        }
    }
}
