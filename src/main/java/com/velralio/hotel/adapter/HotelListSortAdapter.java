/*
 * Backs a single-choice list of hotel sort orders. Each row shows the sort name and is
 * highlighted, with the main color and a check mark, when its position equals selectedPos. The
 * caller changes selectedPos through setSelectedPos or directly, and can call getSelectedIndex to
 * find the sort row that matches previously checked filter items. Rows only redraw after the
 * caller refreshes the list. Each row keeps its holder in the view's tag.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.HotelFilterCheckedItem;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelListSortAdapter extends BaseAdapter {

    /**
     * Highlight color for the selected row, read from resources in the constructor.
     */
    int COLOR_BLUE;

    /**
     * Text color for unselected rows.
     */
    int COLOR_GRAY;

    /**
     * Starts as an empty list, so a null list passed to the constructor still gives a count of 0.
     */
    private List<HotelFilterSortingItem> sortingItems = new ArrayList<HotelFilterSortingItem>();

    private List<HotelFilterCheckedItem> checkedItems;

    /**
     * Position of the highlighted row; it defaults to 0, so the first row shows as selected until
     * this is changed.
     */
    public int selectedPos = 0;


    public HotelListSortAdapter(Context context, List<HotelFilterSortingItem> list) {
        COLOR_BLUE = context.getResources().getColor(R.color.ih_main_color);
        COLOR_GRAY = Color.parseColor("#444444");
        if (list != null) {
            sortingItems = list;
        }
    }

    public void setSelectedPos(int position){
        this.selectedPos = position;
    }

    /**
     * Returns the index of the sort row whose filter id and type id both equal those of a checked
     * item, or -1 when nothing matches or either list is empty. The inner break stops at the first
     * match for one checked item, but the outer loop continues, so the last matching checked item
     * wins. If checked items 0 and 2 match rows 1 and 3, the result is 3. The given list is also
     * kept in checkedItems.
     */
    public int getSelectedIndex(List<HotelFilterCheckedItem> mCheckedItems) {
        int selectedIndex = -1;
        this.checkedItems = mCheckedItems;
        if (checkedItems != null && checkedItems.size() >= 1 && sortingItems != null && sortingItems.size() >= 1) {
            for (int checkedIndex = 0; checkedIndex < checkedItems.size(); checkedIndex++) {
                HotelFilterCheckedItem checkedItem = checkedItems.get(checkedIndex);
                for (int index = 0; index < sortingItems.size(); index++) {
                    HotelFilterSortingItem sortingItem = sortingItems.get(index);
                    if (checkedItem.getFilterId() == sortingItem.getFilterId() && checkedItem.getTypeId() == sortingItem.getTypeId()) {
                        selectedIndex = index;
                        break;
                    }
                }
            }
        }
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return sortingItems != null ? sortingItems.size() : 0;
    }

    @Override
    public Object getItem(int location) {
        return sortingItems != null ? sortingItems.get(location) : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // On first use a row is inflated and a holder is attached; a recycled view reuses its tag.
        // Both paths bind the new position, so a recycled row never keeps old text or an old
        // highlight.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ih_hotellist_sortorder_item, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.bindPosition(position);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.bindPosition(position);
        }


        return view;
    }

    class ViewHolder {
        public TextView typeText;

        public TextView itemText;

        public CheckedTextView checkIcon;


        public ViewHolder(View itemView) {
            this.typeText = (TextView) itemView.findViewById(R.id.checklist_item_text_type);
            this.itemText = (TextView) itemView.findViewById(R.id.checklist_item_text);
            this.checkIcon = (CheckedTextView) itemView.findViewById(R.id.checklist_item_check);
        }

        public void bindPosition(int position) {
            // A position past the list, a null item or an empty sort name all show the "none"
            // text.
            if (sortingItems != null && position < sortingItems.size()) {
                HotelFilterSortingItem item = sortingItems.get(position);
                if (item != null) {
                    if (StringUtils.isNotEmpty(item.getSortingName())) {
                        typeText.setText(item.getSortingName());
                    } else {
                        typeText.setText("无");

                    }
                } else {
                    typeText.setText("无");
                }
            } else {
                typeText.setText("无");
            }
            checkIcon.setCheckMarkDrawable(R.drawable.ih_check_box_single_selected);
            // Both branches set the colors and the check visibility because a recycled row may
            // have been the selected one. itemText is only recolored here and never given text.
            if (selectedPos == position) {
                typeText.setTextColor(COLOR_BLUE);
                itemText.setTextColor(COLOR_BLUE);
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                typeText.setTextColor(COLOR_GRAY);
                itemText.setTextColor(COLOR_GRAY);
                checkIcon.setVisibility(View.GONE);
            }
        }
    }

}
