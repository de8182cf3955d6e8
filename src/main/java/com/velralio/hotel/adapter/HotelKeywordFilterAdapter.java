/*
 * Builds a new HotelKeywordFlowAdapter on each bind from the group's keywords and name, with a
 * null name passed as empty. The current displayType is set on the flow adapter before it is
 * attached. Each flow gets its own tag listener, which maps a tag position back to that group's
 * keyword list. Changing the display type rebinds all rows so every flow is rebuilt in the new
 * mode.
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
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.FlowLayout;

import java.util.List;

/**
 * Hot search groups of the keyword and city pages: one row per group, its name over a flow of its
 * keywords (HotelKeywordFlowAdapter, three to a line). A tap on a keyword goes to the
 * KeywordFilterListener. Display type 1 is handed to the flow as its display mode (no English
 * names).
 */
public class HotelKeywordFilterAdapter extends RecyclerView.Adapter<HotelKeywordFilterAdapter.GroupViewHolder> {

    public interface KeywordFilterListener {
        void onKeywordFilterClick(FilterItemResult filterItemResult);
    }

    private Context context;
    private List<FilterItemResult> hotItems;
    private int displayType;
    private KeywordFilterListener keywordFilterListener;

    public HotelKeywordFilterAdapter(Context context, List<FilterItemResult> hotItems) {
        this.context = context;
        this.hotItems = hotItems;
    }

    /**
     * Rebinds every row so existing flows pick up the new mode.
     */
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
        notifyDataSetChanged();
    }

    /**
     * Not notified, because the click handlers read this field only when a tag is tapped.
     */
    public void setKeywordFilterListener(KeywordFilterListener keywordFilterListener) {
        this.keywordFilterListener = keywordFilterListener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ih_hotel_keyword_filter_item, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        final FilterItemResult group = hotItems.get(position);
        holder.titleView.setText(group.getFilterName());
        final List<FilterItemResult> keywords = group.getFilterList();
        // The last argument, 3, sets the keywords per line.
        HotelKeywordFlowAdapter flowAdapter = new HotelKeywordFlowAdapter(keywords, group.getFilterName() == null ? "" : group.getFilterName(), context, 3);
        flowAdapter.setDisplayMode(displayType);
        holder.flowLayout.setAdapter(flowAdapter);
        holder.flowLayout.setOnTagClickListener(new CheckableFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int tagPosition, FlowLayout parent) {
                // Taps are ignored when the group has no keywords, when the position falls outside
                // the list or when no listener is set.
                if (keywordFilterListener != null && keywords != null && tagPosition < keywords.size()) {
                    keywordFilterListener.onKeywordFilterClick(keywords.get(tagPosition));
                }
                // Returns true even when nothing was forwarded.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotItems == null ? 0 : hotItems.size();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        CheckableFlowLayout flowLayout;

        GroupViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.hotel_keyword_filter_title);
            flowLayout = (CheckableFlowLayout) itemView.findViewById(R.id.hotel_keyword_filter_flow);
        }
    }
}
