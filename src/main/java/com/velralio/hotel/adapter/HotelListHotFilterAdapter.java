/*
 * Shows up to six quick-filter options for one filter category in a RecyclerView and reports taps
 * back together with that category. The constructor runs once: it maps the category code to a tab
 * position and copies that tab's options out of the filter info list. Each view holder forwards
 * its clicks to this adapter. The adapter looks up the tapped item and passes it to the listener
 * registered with setOnItemClickListener.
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
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.IntellectFilterInfo;
import com.velralio.hotel.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelListHotFilterAdapter extends RecyclerView.Adapter<HotFilterViewHolder>
        implements HotFilterViewHolder.
        OnHotFilterItemClickListener {

    private List<FilterItemResult> items;

    private Context context;

    private List<IntellectFilterInfo> filterInfos;

    /**
     * Category code from the caller; it picks the tab and is passed back unchanged in every click
     * callback.
     */
    private int category;

    private OnHotelListHotFilterItemClickListener itemClickListener;

    /**
     * A 1-based tab number; any code other than the four handled ones leaves it at 0.
     */
    private int tabPosition = 0;

    public HotelListHotFilterAdapter(Context context, List<IntellectFilterInfo> filterInfos,
                                     int selectType) {
        this.context = context;
        this.filterInfos = filterInfos;
        this.category = selectType;
        this.items = new ArrayList<>();
        if (category == 10) {
            tabPosition = 1;
        } else if (category == 19) {
            tabPosition = 2;
        } else if (category == 26) {
            tabPosition = 3;
        } else if (category == 33) {
            tabPosition = 4;
        }
        // Converts the tab number to a list index. Category 19 gives tab 2 and index 1; an unknown
        // code gives tab 0 and index -1, which is clamped to 0, so the first filter info is used.
        int position = tabPosition - 1;
        if (position < 0) {
            position = 0;
        }
        // A null or too-short filter info list leaves items empty, so the RecyclerView shows
        // nothing.
        if (this.filterInfos != null && position < this.filterInfos.size()) {
            IntellectFilterInfo intellectFilterInfo = this.filterInfos.get(position);
            if (intellectFilterInfo != null && intellectFilterInfo.getIntellectFilter().size() >= 1) {
                this.items.addAll(intellectFilterInfo.getIntellectFilter());
            }
        }
    }

    @Override
    public HotFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HotFilterViewHolder holder, int position) {
        bindFilterItem(holder, position);
    }

    public HotFilterViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        HotFilterViewHolder viewHolder =
                HotFilterViewHolder.create(LayoutInflater.from(context).inflate(R.layout.ih_hotel_list_hotel_filter_item, parent, false));
        // The adapter is the holder's click target, so onItemClick below receives every tap.
        viewHolder.setItemClickListener(this);
        return viewHolder;
    }

    public void bindFilterItem(HotFilterViewHolder holder, int position) {
        FilterItemResult resultInfo = items.get(position);
        TextView name = holder.getNameView();
        TextView desc = holder.getDescView();
        // With no description, the name may wrap to two lines and the description view is hidden.
        // With one, the name is cut to one line to make room. Both branches set visibility because
        // holders are reused.
        if (StringUtils.isEmpty(resultInfo.getDescribe())) {
            name.setMaxLines(2);
            name.setEllipsize(TextUtils.TruncateAt.END);
            desc.setVisibility(View.GONE);
        } else {
            name.setMaxLines(1);
            name.setEllipsize(TextUtils.TruncateAt.END);
            desc.setVisibility(View.VISIBLE);
            desc.setText(resultInfo.getDescribe());
        }
        // An empty filter name is shown as the "no limit" text.
        name.setText(StringUtils.isNotEmpty(resultInfo.getFilterName())
                ? resultInfo.getFilterName() : "不限");
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        // Caps the visible count at six even when more options were loaded; for example, 9 options
        // show 6.
        return items.size() <= 6 ? items.size() : 6;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (this.itemClickListener != null) {
            // The position comes from the holder, so it indexes the same items list that
            // bindFilterItem read from.
            this.itemClickListener.onItemClick(view, this.category, items.get(position));
        }
    }

    public void setOnItemClickListener(OnHotelListHotFilterItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnHotelListHotFilterItemClickListener {
        /**
         * categoryName carries the int category code given to the constructor, not a name.
         */
        void onItemClick(View view, int categoryName, FilterItemResult result);
    }
}
