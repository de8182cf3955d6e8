/*
 * Holds the quick filter tag area and the "no result" banner of the room list. initUI looks up
 * both layouts and their flow views, and getters expose the filter area to other code.
 * getFilterHeight sums the heights of whichever parts are visible. showNoResult shows the banner
 * and rebinds its tags from the activity's selected room type filters. Tapping a tag removes that
 * filter and asks the activity to request products again. updata, refresh and initListener do
 * nothing here.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.view.View;
import android.widget.RelativeLayout;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.adapter.FilterTagNewAdapter;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.utils.HotelUtils;

import java.util.List;

/**
 * 快捷筛选面板
 */
public class DetailsFunctionBottomFilter extends HotelDetailsModel {
    //标签筛选
    private RelativeLayout filterInfoLayout;
    /**
     * Only exposed through getFilterTagFlow. This class does not bind it.
     */
    private CheckableFlowLayout filterTagFlow;

    //无结果提示banner
    private RelativeLayout noResultLayout;
    /**
     * Rebound with a new adapter each time showNoResult runs.
     */
    private CheckableFlowLayout noResultTagFlow;


    public DetailsFunctionBottomFilter(HotelDetailsActivityNew activity, View parentView, HotelDetailsResponseNew hotelDetailsInfo) {
        super(activity, parentView, hotelDetailsInfo);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initUI(boolean isHeader) {
        // Without rootView every field stays null. The getters then return null, and
        // getFilterHeight returns 0.
        if (rootView == null)
            return;
        filterInfoLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_details_fasfilter_info_back);
        filterTagFlow = (CheckableFlowLayout) rootView.findViewById(R.id.hotel_details_filter_tag_flow);
        noResultLayout = (RelativeLayout) rootView.findViewById(R.id.new_hotel_details_filter_no_result);
        // Looked up inside the banner, not from rootView.
        noResultTagFlow = (CheckableFlowLayout) noResultLayout.findViewById(R.id.filter_tag_folow);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void updata(HotelDetailsResponseNew hotelDetailsInfo) {

    }

    public RelativeLayout getFilterInfoLayout() {
        return filterInfoLayout;
    }

    public CheckableFlowLayout getFilterTagFlow() {
        return filterTagFlow;
    }

    /**
     * The filter area adds the 10dp margin plus its height when visible. The banner adds only its
     * height, with no margin.
     */
    public float getFilterHeight() {
        float dis = 0;
        if (filterInfoLayout != null && filterInfoLayout.getVisibility() == View.VISIBLE) {
            dis += parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp);
            dis += filterInfoLayout.getMeasuredHeight();
        }
        if (noResultLayout != null && noResultLayout.getVisibility() == View.VISIBLE)
            dis += noResultLayout.getMeasuredHeight();
        return dis;
    }


    /**
     * Shows the banner even when bindNoResultTags returns early for a finishing activity.
     */
    public void showNoResult() {
        if (noResultLayout != null) {
            noResultLayout.setVisibility(View.VISIBLE);
        }
        bindNoResultTags();
    }

    public void hideNoResult() {
        if (noResultLayout != null) {
            noResultLayout.setVisibility(View.GONE);
        }
    }

    private void bindNoResultTags() {
        if (parentActivity == null || parentActivity.isFinishing())
            return;

        noResultTagFlow.setMaxShowlines(100);
        noResultTagFlow.setActualLines(1);
        noResultTagFlow.setGravity(FlowLayout.CENTER);
        // Side margins are 10% of the screen width, floored. A 1080px width gives 108px on each
        // side.
        double xx = 0.1 * HotelUtils.getScreenWidth();
        int margin = (int) Math.floor(xx);
        int top = (int) parentActivity.getResources().getDimension(R.dimen.ih_hotel_check_flow_top);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The tag flow is centred horizontally below the banner's tip view.
        params.addRule(RelativeLayout.BELOW, R.id.hotel_book_bottom_filter_no_result_tip);
        params.leftMargin = margin;
        params.rightMargin = margin;
        params.topMargin = top;
        noResultTagFlow.setLayoutParams(params);

        //数据筛选
        final List<FilterItemResult> selected = parentActivity.getSelectedRoomtypeFilterlist();
        final FilterTagNewAdapter adapter = new FilterTagNewAdapter(selected, parentActivity);
        noResultTagFlow.setAdapter(adapter);
        noResultTagFlow.setOnTagClickListener(new CheckableFlowLayout.OnTagClickListener() {
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Removes the tapped entry from the list the activity returned, refreshes the
                // tags, then calls productRequest. Returning false is passed back to
                // CheckableFlowLayout.
                selected.remove(position);
                adapter.notifyDataChanged();
                parentActivity.productRequest();
                return false;
            }
        });
    }

}
