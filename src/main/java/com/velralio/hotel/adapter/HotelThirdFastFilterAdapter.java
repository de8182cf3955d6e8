/*
 * Shows filter groups as rows, each a title plus a CheckableFlowLayout of chips built from the
 * group's filterList. All rows share one selectedItems list and one unselectedItems set. Binding
 * derives each flow's checked positions from selectedItems. A chip toggle edits both collections,
 * records a visible red point as shown, rebinds every row and passes selectedItems to the
 * OnHotelFilterSelectedChangeListener. Callers construct the adapter and then call
 * setSelectedItems before the user can toggle anything.
 */
package com.velralio.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.ui.CheckableFlowAdapter;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.utils.HotelFastFilterRedPointUtil;
import com.velralio.hotel.utils.HotelUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HotelThirdFastFilterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FilterItemResult> items;
    /**
     * Shared by every group row and holds the sub-items currently chosen across all groups. It
     * stays null until setSelectedItems runs, and the tag listener writes into it directly, so
     * that call must come before any tag is toggled.
     */
    private List<FilterItemResult> selectedItems;
    /**
     * Sub-items the user has turned off; being a set, an item moved here twice is stored once.
     */
    private Set<FilterItemResult> unselectedItems;

    private OnHotelFilterSelectedChangeListener selectedChangeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThirdFastFilterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * unselectedItems is created here so the tag listener and getUnselectedItems can add to it at
     * once; selectedItems is left to setSelectedItems.
     */
    public HotelThirdFastFilterAdapter(Context context, List<FilterItemResult> items) {
        this.context = context;
        this.items = items;

        if(unselectedItems == null){
            unselectedItems = new HashSet<>();
        }
    }

    /**
     * Copies the given entries into a list the adapter owns, clearing earlier contents first, so
     * later toggles never modify the caller's list; null or empty input leaves an empty list
     * rather than null.
     */
    public void setSelectedItems(List<FilterItemResult> selectedItems){
        if(this.selectedItems != null){
            this.selectedItems.clear();
        }else{
            this.selectedItems = new ArrayList<>();
        }
        if(selectedItems != null && !selectedItems.isEmpty()) {
            this.selectedItems.addAll(selectedItems);
        }
    }

    public HotelThirdFastFilterAdapter.ThirdFastFilterHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout_ attributes are not applied and
        // RecyclerView supplies default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_list_fast_filter_third_level_item, null);
        return new ThirdFastFilterHolder(view);
    }

    public void bindHolder(ThirdFastFilterHolder holder, int position) {
        bindItemToHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private void bindItemToHolder(final ThirdFastFilterHolder holder, final FilterItemResult item){

        if(item == null){
            return;
        }

        // 设置holder中的控件的状态 -- 是单选还是多选
        if (item.isSingleChoiceMode()) {
            holder.flowLayout.setMaxSelectCount(1);
        } else {
            // Multi-choice groups pass -1; single-choice groups are capped at one checked chip.
            holder.flowLayout.setMaxSelectCount(-1);
        }

        holder.flowLayout.setMaxShowlines(100);

        // Groups without sub-items hide both title and flow; the tag listener below is still
        // attached.
        if (item.getFilterList() == null || item.getFilterList().isEmpty()) {
            holder.titleView.setVisibility(View.GONE);
            holder.flowLayout.setVisibility(View.GONE);
        }else{

            // 流适配器
            FastFilterThirdFlowAdapter flowAdapter = new FastFilterThirdFlowAdapter(item.getFilterList());

            // 将选中的下标都取出来
            Set<Integer> selected = new HashSet<>();
            if (selectedItems != null && !selectedItems.isEmpty()) {
                // Index i is marked when selectedItems holds an equal entry; e.g. with filterList
                // [A, B, C] and selectedItems containing C, selected becomes {2}. Selection is
                // recomputed from the shared list on every bind rather than kept in the holder.
                for (int i = 0; i < item.getFilterList().size(); i++) {
                    if (item.getFilterList() != null
                            && selectedItems.contains(item.getFilterList().get(i))){
                        selected.add(i);
                    }
                }
            }

            // 初始化设置选中
            flowAdapter.setSelectedPositions(selected);
            holder.flowLayout.setAdapter(flowAdapter);
            holder.titleView.setText(item.getFilterName());
            holder.titleView.setVisibility(View.VISIBLE);
            holder.flowLayout.setVisibility(View.VISIBLE);
        }


        // position indexes item.filterList, the same list the flow adapter was built from.
        holder.flowLayout.setTagSelectedChangeListener(new CheckableFlowLayout.OnTagSelectedChangeListener() {
            @Override
            public void onTagSelectedChange(int position, boolean isSelected) {
                if(item != null && item.filterList != null) {
                    FilterItemResult itemResult = item.filterList.get(position);
                    if (isSelected) {
                        // 选中“不限”时，清除该组内的所有选中项
                        if(itemResult.getFilterId() == -1 &&
                                "不限".equals(itemResult.getFilterName())){
                            // The 不限 entry itself is never added to selectedItems; every entry of
                            // the group, itself included, moves to unselectedItems.
                            selectedItems.removeAll(item.filterList);
                            unselectedItems.addAll(item.getFilterList());
                        }else {
                            if (item.isSingleChoiceMode()) {
                                // In a single-choice group every sibling is cleared first: with
                                // [X, Y] and X selected, tapping Y removes X and Y from
                                // selectedItems and adds both to unselectedItems, then Y is added
                                // back and removed from the set, leaving selected {Y} and
                                // unselected {X}.
                                selectedItems.removeAll(item.getFilterList());
                                unselectedItems.addAll(item.getFilterList());
                            }
                            selectedItems.add(itemResult);
                            unselectedItems.remove(itemResult);

                        }
                    } else {
                        // Deselecting moves just this chip from the selected list to the
                        // unselected set.
                        selectedItems.remove(itemResult);
                        unselectedItems.add(itemResult);
                    }

                    // The red point is read from the tapped chip's view; marking it shown lets
                    // shouldShowRedPoint in the flow adapter hide it when the row is rebuilt.
                    View redPoint = holder.flowLayout.getChildAt(position).findViewById(R.id.hotel_list_fast_filter_red_point);
                    // 只要有红点，就记录下来
                    if(redPoint != null && redPoint.getVisibility() == View.VISIBLE){
                        HotelFastFilterRedPointUtil.getInstance().markRedPointShown(
                                itemResult.getTypeId(),
                                itemResult.getFilterId(),
                                true);
                    }

                    // Rebinds every row so each flow adapter is rebuilt from selectedItems; this
                    // is what unchecks siblings cleared by 不限 or by single-choice mode.
                    notifyDataSetChanged();

                    // 通知外层的变化事件
                    if (selectedChangeListener != null) {
                        // The listener receives the adapter's own list, not a copy, so later
                        // toggles change what it holds.
                        selectedChangeListener.onHotelFilterSelectedChange(selectedItems);
                    }
                }
            }
        });

    }

    public class ThirdFastFilterHolder extends RecyclerView.ViewHolder{

        private TextView titleView;
        private CheckableFlowLayout flowLayout;

        public ThirdFastFilterHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.hotel_list_fast_filter_third_level_item_title);
            flowLayout = (CheckableFlowLayout) itemView.findViewById(R.id.hotel_list_fast_filter_third_level_item_flow);
        }
    }

    /**
     * Builds one chip per sub-item of a group; checked state comes from the positions passed to
     * setSelectedPositions in bindItemToHolder.
     */
    public class FastFilterThirdFlowAdapter extends CheckableFlowAdapter<FilterItemResult> {
        public FastFilterThirdFlowAdapter(List<FilterItemResult> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, FilterItemResult data) {
            View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_fast_filter_flow_item, null);
            CheckedTextView textView = view.findViewById(R.id.ih_layout_hotel_filter_right_flow_item_ctv);
            View redPoint = view.findViewById(R.id.hotel_list_fast_filter_red_point);
            int flowWidth = HotelUtils.getScreenWidth() - HotelUtils.dip2px(
                    context, 48.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each chip is a quarter of the screen width minus 48dp; e.g. on a 1080 px screen
            // where dip2px turns 48dp into 144 px, width is (1080 - 144) / 4 = 234 px.
            params.width = (int) (flowWidth * 1.0 / 4);

            params.setMargins(0, HotelUtils.dip2px(context, 6.0f),
                    HotelUtils.dip2px(context, 8.0f), 0);
            view.setLayoutParams(params);
            if (data != null) {
                textView.setText(data.getFilterName());
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLines(2);
                boolean hasRed = HotelFastFilterRedPointUtil.getInstance().shouldShowRedPoint(data.getTypeId(), data.getFilterId());
                // The red point needs both the item's own flag and the util's record that it has
                // not yet been marked shown.
                if(data.isRedPoint() && hasRed){
                    redPoint.setVisibility(View.VISIBLE);
                }else{
                    redPoint.setVisibility(View.GONE);
                }
            }
            return view;
        }
    }

    public void setSelectedChangeListener(OnHotelFilterSelectedChangeListener selectedChangeListener){
        this.selectedChangeListener = selectedChangeListener;
    }

    /**
     * Returns the live list, or null before setSelectedItems has been called.
     */
    public List<FilterItemResult> getSelectedItems() {
        return selectedItems;
    }

    public Set<FilterItemResult> getUnselectedItems() {
        if(unselectedItems == null){
            unselectedItems = new HashSet<>();
        }

        return unselectedItems;
    }


    public interface OnHotelFilterSelectedChangeListener{
        void onHotelFilterSelectedChange(List<FilterItemResult> selectedList);
    }
}
