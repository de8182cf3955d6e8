/*
 * Provides the layout for the special-need list's header row; convert binds no data, so the row
 * shows only what the layout itself defines.
 */
package com.velralio.hotel.activity.specialneed.item_view;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.specialneed.item.SpecialNeedHeadItem;
import com.velralio.hotel.recyclerview.MultiItemView;
import com.velralio.hotel.recyclerview.ViewHolder;

public class SpecialNeedHeadItemView  extends MultiItemView<SpecialNeedHeadItem> {

    @Override
    public int getLayoutId() {
        return R.layout.ih_activity_special_need_header_item;
    }

    @Override
    public void convert(ViewHolder holder, SpecialNeedHeadItem specialNeedHeadItem, int position) {

    }
}
