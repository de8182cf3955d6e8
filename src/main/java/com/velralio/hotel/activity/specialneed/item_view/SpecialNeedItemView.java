/*
 * Binds one special-need group row: an optional title and description, then a two-level nested
 * list. Each HotelSpecialNeed in item.list gets an optional subtitle and its own inner list of
 * HotelSpecailNeedSelect options with checkboxes. Check state is stored in the select objects, so
 * each bind sets the checkbox from select.isChecked. A tap on an option row rewrites the isChecked
 * flags of its siblings so that at most one option per need stays checked, and then notifies
 * item.specailNeed.
 */
package com.velralio.hotel.activity.specialneed.item_view;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.specialneed.item.SpecialNeedItem;
import com.velralio.hotel.entity.HotelSpecialNeed;
import com.velralio.hotel.recyclerview.MultiItemView;
import com.velralio.hotel.recyclerview.ViewHolder;
import com.velralio.hotel.recyclerview.nestListView.NestListView;
import com.velralio.hotel.recyclerview.nestListView.NestListViewAdapter;
import com.velralio.hotel.recyclerview.nestListView.NestListViewHolder;

public class SpecialNeedItemView extends MultiItemView<SpecialNeedItem> {


    @Override
    public int getLayoutId() {
        return R.layout.ih_activity_special_need_item;
    }

    @Override
    public void convert(ViewHolder holder, final SpecialNeedItem item, int position) {
        // An empty title or description hides its view, so no blank line is left in the row.
        if (TextUtils.isEmpty(item.title)) {
            holder.setVisible(R.id.title, false);
        } else {
            holder.setVisible(R.id.title, true);
            holder.setText3(R.id.title, item.title);
        }
        if (TextUtils.isEmpty(item.des)) {
            holder.setVisible(R.id.desc, false);
        } else {
            holder.setVisible(R.id.desc, true);
            holder.setText3(R.id.desc, item.des);
        }
        NestListView specailList = (NestListView) holder.findView(R.id.specail_list);

        specailList.setAdater(new NestListViewAdapter<HotelSpecialNeed>(R.layout.ih_specail_need_item_list, item.list) {
            @Override
            public void onBindItem(final int outerPosition, final HotelSpecialNeed t, NestListViewHolder holder) {

                TextView subTitle = (TextView) holder.findView(R.id.sub_title);
                if (TextUtils.isEmpty(t.title)) {
                    subTitle.setVisibility(View.GONE);
                } else {
                    subTitle.setVisibility(View.VISIBLE);
                    subTitle.setText(t.title);
                }
                NestListView sonList = (NestListView) holder.findView(R.id.son_list);
                sonList.setAdater(new NestListViewAdapter<HotelSpecialNeed.HotelSpecailNeedSelect>(R.layout.ih_specailneed_son_list_item, t.selects) {
                    @Override
                    public void onBindItem(final int innerPosition, HotelSpecialNeed.HotelSpecailNeedSelect select, NestListViewHolder holder) {
                        TextView tvName = (TextView) holder.findView(R.id.tv_name);
                        tvName.setText(select.cn);

                        View viewDivider = holder.findView(R.id.view_divider);
                        // The divider is hidden only under the last option of the last need. With
                        // two needs of three options each, only outerPosition 1 with innerPosition
                        // 2 loses it.
                        if (outerPosition == item.list.size() - 1 && innerPosition == t.selects.size() - 1) {
                            viewDivider.setVisibility(View.GONE);
                        } else {
                            viewDivider.setVisibility(View.VISIBLE);
                        }

                        CheckBox checkBox = (CheckBox) holder.findView(R.id.cb_check);
                        checkBox.setChecked(select.isChecked);
                        // The whole option row is the click target, not only the CheckBox.
                        holder.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (t.selects != null) {
                                    // The tapped option flips its flag and every sibling is
                                    // cleared. Tapping an option that is already checked therefore
                                    // leaves no option checked for that need.
                                    for (int i = 0; i < t.selects.size(); i++) {
                                        if (i == innerPosition) {
                                            boolean isChecked = t.selects.get(i).isChecked;
                                            t.selects.get(i).isChecked = !isChecked;
                                        } else {
                                            t.selects.get(i).isChecked = false;
                                        }
                                    }
                                    // The owner is told after the flags change; nothing is
                                    // notified when no specailNeed receiver is attached.
                                    if (item.specailNeed != null)
                                        item.specailNeed.oncheckSpecailNeed();
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
