/*
 * Shows a block of associate-word recommendations in a list header: an optional description line
 * above a horizontal list of words. The constructor binds the views from the root view and sets up
 * the list once. After that, showAssociateInfo can be called for each new AssociateWordInfo. Each
 * call either hides the block for null data, or fills it and then recomputes its vertical padding
 * from the visibility of the header modules around it.
 */
package com.velralio.hotel.activity.hotellist;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.entity.AssociateWordInfo;
import com.velralio.hotel.utils.HotelUtils;

public class HotelListAssociateInfoModule {

    private Activity activity;
    private View rootView;

    private TextView recommendDescView;
    private LinearLayout recommendContainer;
    private RecyclerView recommendRecyclerView;

    /**
     * Passed to every adapter built in showAssociateInfo, so taps on a word reach whoever created
     * this module.
     */
    private ListAssociateInfoRecyAdapter.OnAssociateItemClickListener itemClickListener;

    public HotelListAssociateInfoModule(Activity activity, View rootView, ListAssociateInfoRecyAdapter.OnAssociateItemClickListener itemClickListener) {
        this.activity = activity;
        this.rootView = rootView;
        this.itemClickListener = itemClickListener;

        // Runs in the constructor, so the views and list setup exist before any show call; the
        // three ids must be present in rootView.
        initViews();
    }

    private void initViews() {
        recommendDescView = rootView.findViewById(R.id.tv_listheader_associate_recommend_desc);
        recommendContainer = rootView.findViewById(R.id.ll_listheader_associate_recommend);
        recommendRecyclerView = rootView.findViewById(R.id.hlv_listheader_associate_recommend);

        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Every item gets the same left and right inset, so two neighbouring words sit two insets
        // apart.
        recommendRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set((int) activity.getResources().getDimension(R.dimen.ih_hotel_list_fast_filter_space), 0, (int) activity.getResources().getDimension(R.dimen.ih_hotel_list_fast_filter_space), 0);
            }
        });
    }

    public void showAssociateInfo(AssociateWordInfo associateWordInfo) {
        if (associateWordInfo != null) {
            recommendContainer.setVisibility(View.VISIBLE);

            // A null or empty description removes its line with GONE, so it takes no space; the
            // word list still shows.
            if (TextUtils.isEmpty(associateWordInfo.recommendDesc)) {
                recommendDescView.setVisibility(View.GONE);
            } else {
                recommendDescView.setVisibility(View.VISIBLE);
                recommendDescView.setText(associateWordInfo.recommendDesc);
            }

            // A new adapter is built on every call, so the list shows only the words of the latest
            // info.
            ListAssociateInfoRecyAdapter associateInfoRecyAdapter = new ListAssociateInfoRecyAdapter(activity, associateWordInfo.associateWords, itemClickListener);
            recommendRecyclerView.setAdapter(associateInfoRecyAdapter);

            adjustContainerPadding();
        } else {
            recommendContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets 12 dp top and bottom padding, then trims the top to 4 dp in two cases. The first is
     * when the recommend layout above is gone and the red packet banner is visible. The second is
     * when both of those are gone and the operation view is visible.
     */
    public void adjustContainerPadding() {
        if (recommendContainer == null || rootView == null) {
            return;
        }

        recommendContainer.setPadding(0, HotelUtils.dipToPx2(activity, 12.0F), 0, HotelUtils.dipToPx2(activity, 12.0F));

        View topLayout = rootView.findViewById(R.id.linearlayout_hotel_list_header_recommend);
        View redPacketView = rootView.findViewById(R.id.hotel_module_red_packet_banner);
        View operationView = rootView.findViewById(R.id.hotel_operation_info);

        // 上方模块隐藏时缩小顶部间距
        if (topLayout.getVisibility() == View.GONE && redPacketView.getVisibility() == View.VISIBLE) {
            recommendContainer.setPadding(0, HotelUtils.dipToPx2(activity, 4.0F), 0, HotelUtils.dipToPx2(activity, 12.0F));
        } else if (topLayout.getVisibility() == View.GONE && redPacketView.getVisibility() == View.GONE && operationView.getVisibility() == View.VISIBLE) {
            recommendContainer.setPadding(0, HotelUtils.dipToPx2(activity, 4.0F), 0, HotelUtils.dipToPx2(activity, 12.0F));
        }
    }
}
