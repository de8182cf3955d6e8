/*
 * Binds the right-hand filter panel, where each row is a filter group whose options appear as
 * checkable tags in a flow layout, sized three to a line. The selection list is adapter state that
 * tag toggles edit in place. The registered listener receives that same list, and every change
 * calls notifyDataSetChanged so all rows rebind from it. When there are two or more groups, each
 * group's tags fold to four lines behind an expand/collapse control, and the fold state is stored
 * on the FilterItemResult (isOpen, isNeedAutoOpen). The open field carries auto-expansion between
 * getView calls and is cleared by setHotelFilterInfos and by every click.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NewHotelFilterRightAdapter extends BaseAdapter {
    private List<FilterItemResult> hotelFilterInfos;
    private List<FilterItemResult> selectedHotelFilterInfos;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Receives the live selection list after each tag toggle; may remain null.
     */
    private OnHotelFilterSelectedChangeListener hotelFilterChangeListener;
    /**
     * Pixel width given to every tag text, fixed once at construction from the screen width.
     */
    private int itemContentWidth;
    /**
     * Shared across rows and not reset at the start of getView, so a true value set while binding
     * one row is still true when later rows bind, until setHotelFilterInfos, a click or an empty
     * selection clears it.
     */
    private boolean open;

    public NewHotelFilterRightAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        hotelFilterInfos = new ArrayList<>();
        selectedHotelFilterInfos = new ArrayList<>();
        this.context = context;

        // Three items per row in the width left of the 135dp side column
        int contentWidth = HotelUtils.getScreenWidth() - HotelUtils.dip2px(context, 135);
        // Example: a 1080 px screen at 3x density leaves 1080 - 405 = 675 px, so each tag is 225
        // px wide.
        itemContentWidth = contentWidth / 3;
        if (itemContentWidth * 3 > contentWidth) {
            itemContentWidth = (contentWidth - (itemContentWidth * 3 - contentWidth)) / 3 - HotelUtils.dip2px(context, 1);
        }
    }

    /**
     * Copies the selection into the adapter's own list; tag toggles later edit that copy, not the
     * caller's list.
     */
    public void setSelectedHotelFilterInfos(
            List<FilterItemResult> hotelFilterInfos) {
        if (this.selectedHotelFilterInfos == null) {
            this.selectedHotelFilterInfos = new ArrayList<>();
        }
        this.selectedHotelFilterInfos.clear();
        if (hotelFilterInfos != null && hotelFilterInfos.size() > 0) {
            this.selectedHotelFilterInfos.addAll(hotelFilterInfos);
        }
    }

    /**
     * Also clears open, so auto-expansion is worked out again for the new groups.
     */
    public void setHotelFilterInfos(List<FilterItemResult> hotelFilterInfos) {
        open = false;
        if (this.hotelFilterInfos == null) {
            this.hotelFilterInfos = new ArrayList<>();
        }
        this.hotelFilterInfos.clear();
        if (hotelFilterInfos != null && hotelFilterInfos.size() > 0) {
            this.hotelFilterInfos.addAll(hotelFilterInfos);
        }
    }

    @Override
    public int getCount() {
        return hotelFilterInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // No range check here: List.get throws for a position outside the list.
        return hotelFilterInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.ih_layout_hotel_filter_right_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.hotel_filter_right_item_title);
            holder.arrow = (ImageView) convertView.findViewById(R.id.hotel_filter_right_item_arrow);
            holder.allText = (TextView) convertView.findViewById(R.id.hotel_filter_all_text);
            holder.flowLayout = (CheckableFlowLayout) convertView
                    .findViewById(R.id.hotel_filter_right_flowlayout);
            holder.rootLayout = (RelativeLayout) convertView
                    .findViewById(R.id.hotel_filter_right_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FilterItemResult item = hotelFilterInfos.get(position);
        if (item != null) {
            // A group with an empty name hides the title instead of showing blank text.
            if (TextUtils.isEmpty(item.getFilterName())) {
                holder.titleText.setVisibility(View.GONE);
            } else {
                holder.titleText.setText(item.getFilterName());
                holder.titleText.setVisibility(View.VISIBLE);
            }
            // Folding applies only when there are at least two groups; with a single group every
            // tag line is shown and the control is hidden.
            if (hotelFilterInfos.size() >= 2) {
                // A row stays unfolded only when it is marked open and has more than 15 options.
                // filterList must be non-null whenever isOpen is true, because size() is read in
                // that case.
                if (item.isOpen && item.filterList.size() > 15) {
                    holder.allText.setText("收起");
                    holder.flowLayout.setMaxShowlines(Integer.MAX_VALUE);
                    holder.arrow.setVisibility(View.VISIBLE);
                    holder.allText.setVisibility(View.VISIBLE);
                } else {
                    holder.arrow
                            .setImageResource(R.drawable.ih_hotel_filter_arrow_down_1);
                    holder.allText.setText("展开");
                    // The row is folded to four lines. Whether the expand control is needed can
                    // only be decided after layout, once the flow layout knows how many lines its
                    // tags take.
                    holder.flowLayout.setMaxShowlines(4);
                    // Removes itself on its first call, so each registration runs the check once;
                    // a new listener is added every time a folded row binds.
                    holder.flowLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            holder.flowLayout.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            if (holder.flowLayout.isHasMoreLine()
                                    || (holder.flowLayout.getActualLines() > 5)) {
                                holder.arrow.setVisibility(View.VISIBLE);
                                holder.allText.setVisibility(View.VISIBLE);
                            } else {
                                holder.arrow.setVisibility(View.GONE);
                                holder.allText.setVisibility(View.GONE);
                            }
                        }
                    });
                    // Runs the same check from the view's message queue, so it also happens when
                    // no global layout pass fires the listener.
                    holder.flowLayout.post(new Runnable() {

                        @Override
                        public void run() {
                            if (holder.flowLayout.isHasMoreLine()
                                    || (holder.flowLayout.getActualLines() > 5)) {
                                holder.arrow.setVisibility(View.VISIBLE);
                                holder.allText.setVisibility(View.VISIBLE);
                            } else {
                                holder.arrow.setVisibility(View.GONE);
                                holder.allText.setVisibility(View.GONE);
                            }
                        }
                    });


                }
                // Tapping anywhere on the row toggles it. If the flow layout reports hidden lines,
                // the row unfolds and the group is marked open; otherwise it folds back to four
                // lines. Clearing isNeedAutoOpen and open stops the auto-expansion further down
                // from reopening a group the user folded.
                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.flowLayout.isHasMoreLine()) {
                            holder.flowLayout.setMaxShowlines(Integer.MAX_VALUE);
                            item.isOpen = true;
                        } else {
                            holder.flowLayout.setMaxShowlines(4);
                            item.isOpen = false;
                        }
                        item.isNeedAutoOpen = false;
                        open = false;
                        notifyDataSetChanged();

                        // Read after isOpen has been updated, so the logged label gives the new
                        // state.
                        String clickType = item.isOpen ? "展开" : "收起";
                        recordFilterState(item.filterName, clickType);
                    }
                });
            } else {
                holder.flowLayout.setMaxShowlines(Integer.MAX_VALUE);
                holder.arrow.setVisibility(View.GONE);
                holder.allText.setVisibility(View.GONE);
            }
            if (isSingleChoiceMode(item)) {
                holder.flowLayout.setMaxSelectCount(1);
            } else {
                holder.flowLayout.setMaxSelectCount(-1);
            }

            if (item.isHasSubNode()) {
                if (item.filterList != null && item.filterList.size() > 0) {
                    holder.flowLayout.setVisibility(View.VISIBLE);
                    // A new flow adapter is built on every bind. It inflates one tag view per
                    // option with the fixed width, a 36 dp height and at most two lines ending in
                    // an ellipsis, and the brand logo is always hidden.
                    CheckableFlowAdapter<FilterItemResult> adapter = new CheckableFlowAdapter<FilterItemResult>(
                            item.filterList) {
                        @Override
                        public View getView(FlowLayout parent,
                                                   int position, FilterItemResult t) {
                            View view = layoutInflater
                                    .inflate(
                                            R.layout.ih_layout_hotel_filter_right_flow_item_new,
                                            null);
                            CheckedTextView tv = (CheckedTextView) view
                                    .findViewById(R.id.ih_layout_hotel_filter_right_flow_item_ctv);
                            ImageView brand = (ImageView) view
                                    .findViewById(R.id.ih_layout_hotel_filter_right_flow_item_brand_logo);
                            if (null != t) {
                                tv.setText(t.getFilterName());
                                tv.setWidth(itemContentWidth);
                                tv.setHeight(HotelUtils.dip2px(context, 36));
                                tv.setEllipsize(TextUtils.TruncateAt.END);
                                tv.setLines(2);
                            }
                            brand.setVisibility(View.GONE);
                            return view;
                        }
                    };
                    HashSet<Integer> selectedPositions = new HashSet<>();

                    int subCount = item.filterList.size();
                    // Tags are checked for the options found in the selection through
                    // List.contains, so matching depends on FilterItemResult.equals.
                    if (selectedHotelFilterInfos != null && !selectedHotelFilterInfos.isEmpty()) {
                        for (int i = 0; i < subCount; i++) {
                            FilterItemResult t = item.filterList.get(i);
                            if (selectedHotelFilterInfos.contains(t)) {
                                selectedPositions.add(i);
                            }
                        }
                        // Sets open when any selected item's typeId equals the typeId of any group
                        // and the group being bound has more than 15 options; the matching group
                        // does not have to be this one. Example: with a selected typeId 4 and some
                        // group of typeId 4, binding a 20-option group sets open, and it stays
                        // true for later rows.
                        for (int i = 0; i < selectedHotelFilterInfos.size(); i++) {
                            int typeId = selectedHotelFilterInfos.get(i)
                                    .getTypeId();
                            for (int m = 0; m < hotelFilterInfos.size(); m++) {
                                if (typeId == hotelFilterInfos.get(m)
                                        .getTypeId()
                                        && (subCount > 15)) {
                                    open = true;
                                }
                            }
                        }
                    } else {
                        // An empty selection clears open, including a value left over from an
                        // earlier row.
                        open = false;
                    }

                    // When nothing is checked, a first option with filterId -1 named 不限 is checked
                    // as the default, and only groups without that default can auto-expand.
                    // filterList.get(0) is reached only after the non-empty check above.
                    if (selectedPositions.size() <= 0
                            && item.filterList.get(0).getFilterId() == -1
                            && "不限".equals(item.filterList.get(0).getFilterName())) {
                        selectedPositions.add(0);
                    } else if (item.isNeedAutoOpen && open) {
                        item.isOpen = true;
                        holder.allText.setText("收起");
                        holder.arrow
                                .setImageResource(R.drawable.ih_hotel_filter_arrow_up_1);
                        holder.flowLayout.setMaxShowlines(Integer.MAX_VALUE);
                    }
                    adapter.setSelectedPositions(selectedPositions);
                    holder.flowLayout.setAdapter(adapter);
                    holder.flowLayout
                            .setTagSelectedChangeListener(new CheckableFlowLayout.OnTagSelectedChangeListener() {

                                @Override
                                public void onTagSelectedChange(int position,
                                                                boolean selected) {
                                    FilterItemResult result = item.filterList
                                            .get(position);
                                    // Checking 不限 removes all of this group's options from the
                                    // selection, so on rebind the group falls back to its default.
                                    // In a single-choice group, the group's other options are
                                    // removed before the new one is added, so at most one stays
                                    // selected.
                                    if (selected) {
                                        HotelProjecMarktTools.trackEvent(context, "hotelListPage",
                                                "list_filter");
                                        if (result.getFilterId() == -1
                                                && "不限".equals(result.getFilterName())) {
                                            selectedHotelFilterInfos
                                                    .removeAll(item.filterList);
                                        } else {
                                            if (isSingleChoiceMode(item)) {
                                                selectedHotelFilterInfos
                                                        .removeAll(item.filterList);
                                            }
                                            selectedHotelFilterInfos
                                                    .add(result);
                                            // Sends one extra tracking event for this particular
                                            // option name.
                                            if (result.getFilterName().equals("赠送红包")) {
                                                HotelProjecMarktTools.trackEvent(context, "hotelListPage",
                                                        "fastgivehongbao");
                                            }
                                        }
                                    } else {
                                        // Unchecking removes the option; List.remove drops only
                                        // the first equal entry.
                                        selectedHotelFilterInfos.remove(result);
                                    }
                                    // The listener gets the adapter's own list rather than a copy,
                                    // so later toggles change what it holds.
                                    if (hotelFilterChangeListener != null) {
                                        hotelFilterChangeListener
                                                .onHotelFilterSelectedChange(selectedHotelFilterInfos);
                                    }
                                    // Clearing the auto-open flags before rebinding stops a
                                    // selection change from expanding groups again.
                                    item.isNeedAutoOpen = false;
                                    open = false;
                                    notifyDataSetChanged();
                                }
                            });
                } else {
                    holder.flowLayout.setVisibility(View.GONE);
                }
            } else {
                holder.flowLayout.setVisibility(View.GONE);
            }


        }
        return convertView;
    }

    /**
     * Only multi equal to 1 means multi-choice; any other value, 0 included, gives single choice,
     * and getView then limits the group to one checked tag.
     */
    private boolean isSingleChoiceMode(FilterItemResult item) {
        int multi = item.multi;
        if (multi == 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Row view cache stored in the convertView tag; rootLayout receives the fold toggle click.
     */
    public class ViewHolder {
        public TextView titleText;
        public ImageView arrow;
        public TextView allText;
        public CheckableFlowLayout flowLayout;
        public RelativeLayout rootLayout;
    }

    public interface OnHotelFilterSelectedChangeListener {
        void onHotelFilterSelectedChange(List<FilterItemResult> list);
    }

    public void setHotelFilterSelectedChangeListener(OnHotelFilterSelectedChangeListener listener) {
        this.hotelFilterChangeListener = listener;
    }

    /**
     * Logs a fold toggle with the group name and the new state label, placed as a JSON object
     * under etinf in the event.
     */
    private void recordFilterState(String subtype, String clicktype) {
        InfoEvent event = new InfoEvent();
        JSONObject object = new JSONObject();
        object.put("subtype", subtype);
        object.put("clicktype", clicktype);
        event.put("etinf", object);
        HotelProjecMarktTools.trackEvent(context, "hotelListPage", "shaixuan-zhankai", event);
    }

}
