/*
 * Drives a RecyclerView of filter chips. Selection is tracked two ways: selectedPositions holds
 * list indices used for the checked state and background, and each item's isSelected flag is used
 * for grey styling. applySelectedItems rebuilds both together. rankType (1, 2 or other) picks the
 * colour and stroke set, and layoutStyle picks the item layout when holders are created. A chip
 * tap goes from HotelFastFilterViewHolder to onItemClick and then to itemClickListener along with
 * the tapped item.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterItemResult;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailsFastFilterAdapter extends RecyclerView.Adapter implements HotelFastFilterViewHolder.OnFastFilterItemClickListener {
    private Context context;
    private List<FilterItemResult> filterItems;

    /**
     * Set only in the constructor. 1 and 2 pick the two ranked colour sets, and any other value
     * picks the default.
     */
    private int rankType = 0;

    /**
     * Holds positions as Integer objects. Adding the same position twice stores it twice, and one
     * deselect removes only one copy.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Must be set before holders are created; existing holders keep their layout.
     */
    private int layoutStyle = 1;

    public HotelDetailsFastFilterAdapter(Context context, List<FilterItemResult> items, int rankType) {
        this.context = context;
        setFilterItems(items);
        this.rankType = rankType;
    }

    /**
     * Copies the given items into the adapter's own list; null empties the list.
     */
    public void setFilterItems(List<FilterItemResult> items) {
        if (filterItems == null) {
            filterItems = new ArrayList<>();
        }
        filterItems.clear();
        if (items != null) {
            filterItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void bindFilterItem(HotelFastFilterViewHolder holder, int position) {
        FilterItemResult item = filterItems.get(position);
        if (item == null) {
            return;
        }
        // The colour state list is reapplied on every bind, so a holder greyed earlier gets its
        // normal colours back before the grey check below.
        holder.setText2(R.id.hotel_detail_fast_filter_name, item.getFilterName());
        holder.setChecked2(selectedPositions.contains(position));
        if (null != context && null != context.getResources()) {
            int colorRes = rankType == 1 ? R.color.ih_hotel_detail_fasterfilter_rank_platinum_item_color
                    : rankType == 2 ? R.color.ih_hotel_detail_fasterfilter_rank_violet_item_color
                    : R.color.ih_hotel_detail_fasterfilter_item_color;
            ColorStateList colorStateList = context.getResources().getColorStateList(colorRes);
            if (null != colorStateList) {
                holder.setTextColorList(R.id.hotel_detail_fast_filter_name, colorStateList);
            }
        }
        // Selected chips get a rank-specific stroke background; unselected chips get the plain
        // background.
        if (selectedPositions.contains(position)) {
            if (rankType == 1) {
                holder.setBackgroundRes(R.drawable.ih_hotel_filter_tag_item_platinum_stroke);
            } else if (rankType == 2) {
                holder.setBackgroundRes(R.drawable.ih_hotel_filter_tag_item_violet_stroke);
            } else {
                holder.setBackgroundRes(R.drawable.ih_bg_ffffff_stroke_4499ff_32px);
            }
        } else {
            holder.setBackgroundRes(R.drawable.ih_bg_f8f8f8_32px);
            // This runs after the colour list is set, so the grey colour wins. It checks the
            // item's isSelected flag, not selectedPositions.
            if (item.isGrey() && (!item.isSelected)) { // 未选中的置灰筛选项用灰色文字
                holder.setTextColor2(R.id.hotel_detail_fast_filter_name, Color.parseColor("#b2b2b2"));
            }
        }
    }

    public HotelFastFilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // 1 picks one item layout and any other value picks the alternative.
        if (layoutStyle == 1) {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.ih_item_ht_detail_fastfilter, parent, false);
        } else {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.ih_hotel_detail_fastfilter_item_layout, parent, false);
        }
        HotelFastFilterViewHolder holder = HotelFastFilterViewHolder.create(itemView);
        TextView textView = (TextView) itemView.findViewById(R.id.hotel_detail_fast_filter_name);
        if (rankType == 1) {
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.ih_hotel_detail_fasterfilter_rank_platinum_item_color);
            holder.setTextColorList(R.id.hotel_detail_fast_filter_name, colorStateList);
        } else if (rankType == 2) {
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.ih_hotel_detail_fasterfilter_rank_violet_item_color);
            holder.setTextColorList(R.id.hotel_detail_fast_filter_name, colorStateList);
        } else {
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.ih_hotel_detail_fasterfilter_item_color);
            textView.setTextColor(colorStateList);
            holder.setTextColorList(R.id.hotel_detail_fast_filter_name, colorStateList);
        }
        holder.setOnItemClickListener(this);

        return holder;
    }

    @Override
    public int getItemCount() {
        return filterItems == null ? 0 : filterItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindFilterItem((HotelFastFilterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createFilterViewHolder(parent, viewType);
    }

    /////////////// HotelFastFilterViewHolder.OnFastFilterItemClickListener////////

    @Override
    public void onItemClick(View view, int position) {
        if (itemClickListener != null) {
            // Passes the item at the clicked position along with the view and position.
            itemClickListener.onItemClick(view, position, filterItems.get(position));
        }
    }

    public void appendFilterItems(List<FilterItemResult> items) {
        // Unlike setFilterItems, null or empty input leaves the current items untouched. Otherwise
        // the contents are replaced, not appended.
        if (items == null || items.size() <= 0) {
            return;
        }
        if (filterItems == null) {
            // When filterItems is null the caller's list is adopted directly; otherwise contents
            // are copied.
            filterItems = items;
        } else {
            filterItems.clear();
            filterItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置已选择项
     */
    public void applySelectedItems(List<FilterItemResult> items) {
        // Null leaves both the selection and the flags unchanged.
        if (items == null) {
            return;
        }
        //清除选择项
        clearSelection();

        if (items != null && items.size() > 0) {
            //清除选择项
            clearSelection();

            // Items are matched by both typeId and filterId. For example, with filterItems
            // [(1,10), (1,11), (2,10)] and items [(1,11)], only index 1 is flagged, so
            // selectedPositions becomes [1].
            for (int ii = 0; ii < items.size(); ii++) {
                FilterItemResult selectItem = items.get(ii);
                for (int pp = 0; pp < filterItems.size(); pp++) {
                    FilterItemResult item = filterItems.get(pp);
                    if (selectItem.getTypeId() == item.getTypeId()
                            && selectItem.getFilterId() == item.getFilterId()) {
                        item.isSelected = true;
                    }
                }
            }
            // Positions are rebuilt from the flags so the two selection records agree.
            this.clearSelectedPositions();
            for (int i = 0; i < filterItems.size(); i++) {
                if (filterItems.get(i).isSelected) {
                    this.selectedPositions.add(i);
                }
            }
            notifyDataSetChanged();
        } else if (items != null && items.size() == 0) {

            notifyDataSetChanged();
        }

    }

    /**
     * Clears both selection records but does not refresh the view; callers refresh.
     */
    public void clearSelection() {
        clearSelectedPositions();
        if (filterItems != null) {
            for (int k = 0; k < filterItems.size(); k++) {
                FilterItemResult item = filterItems.get(k);
                item.isSelected = false;
            }
        }
    }

    /**
     * Updates only selectedPositions and leaves each item's isSelected flag as it is.
     */
    public void setItemSelected(int position, boolean selected) {
        int maxNum = filterItems == null ? 0 : filterItems.size();

        if (selected) {
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(Integer.valueOf(position));
        }
        notifyDataSetChanged();
    }

    public void clearSelectedPositions() {
        selectedPositions.clear();
    }

    /**
     * HotelDetailsFastFilterAdapter item的点击事件
     */
    public interface OnHotelDetailsFastFilterItemClickListener {
        void onItemClick(View view, int position, FilterItemResult data);
    }

    /**
     * item点击回调
     */
    private OnHotelDetailsFastFilterItemClickListener itemClickListener;

    public void setItemClickListener(OnHotelDetailsFastFilterItemClickListener listener) {
        itemClickListener = listener;
    }

}
