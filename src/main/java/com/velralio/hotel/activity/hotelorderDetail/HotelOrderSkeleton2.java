/*
 * Swaps the order page's normal back area for a shimmering placeholder while content loads, and
 * back again afterwards. showSkeleton runs init, which looks up views on the HotelOrderActivity
 * and installs a scroll listener and the shimmer, then hides the normal view. showNormalView
 * reverses the visibility and stops the shimmer. While the placeholder scrolls, updateHeaderAlpha
 * fades the back button and title bar between a light style near the top and a dark style on a
 * white bar further down.
 */
package com.velralio.hotel.activity.hotelorderDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.ui.SpecialScrollViewOfScrollMonitor;
import com.velralio.hotel.ui.shimmer.Shimmer;
import com.velralio.hotel.ui.shimmer.ShimmerFrameLayout;
import com.velralio.hotel.utils.HotelUtils;

/**
 * 订单填写页骨架屏
 */
public class HotelOrderSkeleton2 {
    private View mainView;
    private View normalBackView;
    private View skeletonBackView;
    private ImageView backButton;
    private RelativeLayout titleLayout;
    private SpecialScrollViewOfScrollMonitor scrollView;
    private ShimmerFrameLayout shimmerLayout;
    private HotelOrderActivity activity;
    /**
     * Previous scroll offset that updateHeaderAlpha compares against to tell a downward scroll
     * from an upward one; it starts at the top, 0.
     */
    private float lastScrollY = 0;

    public HotelOrderSkeleton2(HotelOrderActivity activity) {
        this.activity = activity;
    }

    public void init() {
        findViews();
        initShimmerAndScroll();
    }

    /**
     * skeletonBackView is used right away, so the layout must contain hotel_order_skeleton_back;
     * normalBackView may be absent, and callers null-check it.
     */
    public void findViews() {
        mainView = activity.findViewById(R.id.ll_main);
        normalBackView = activity.findViewById(R.id.hotel_order_normal_back);
        skeletonBackView = activity.findViewById(R.id.hotel_order_skeleton_back);

        backButton = (ImageView) skeletonBackView.findViewById(R.id.common_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != activity) {
                    activity.back();
                }
            }
        });

        titleLayout = (RelativeLayout) skeletonBackView.findViewById(R.id.skeleton_title_layout);
        scrollView = (SpecialScrollViewOfScrollMonitor) skeletonBackView.findViewById(R.id.order_skeleton_scrollview);
        shimmerLayout = (ShimmerFrameLayout) skeletonBackView.findViewById(R.id.shimmerframelayout);
    }

    private void initShimmerAndScroll() {
        scrollView.setOnMonitorScrollStateListener(new SpecialScrollViewOfScrollMonitor.OnMonitorScrollStateListener() {
            @Override
            public void change() {
                updateHeaderAlpha();
            }
        });

        final Shimmer.AlphaHighlightBuilder builder = new Shimmer.AlphaHighlightBuilder();
        // One 1.5-second sweep with base alpha 0.1, highlight alpha 0.0, tilt 1.0 and relative
        // width 20.
        builder.setDuration(1500L)
                .setRepeatCount(1)
                .setBaseAlpha(0.1f)
                .setHighlightAlpha(0.0f)
                .setDropoff(0.0f)
                .setTilt(1.0f)
                .setRelativeWidth(20.0f);

        shimmerLayout.setShimmer(builder.build());
        shimmerLayout.startShimmer();
    }

    /**
     * The fade spans 100dp converted to pixels, with p as its midpoint. If 100dp is 300px, then p
     * is 150. A curY of 75 gives light alpha (150−75)/150 = 0.5, a curY of 150 gives light alpha
     * 0, and a curY of 225 gives dark alpha (225−150)/150 = 0.5.
     */
    private void updateHeaderAlpha() {
        float headerNavHeight = HotelUtils.dipToPx(activity, 100.0f);
        float p = (headerNavHeight) / 2;
        float curY = scrollView.getScrollY();

        // Returns before lastScrollY is stored, so after scrolling past the header the stored
        // value stays at the last offset at or below it.
        if (curY > headerNavHeight) {
            // 下滑超过了最大值
            applyDarkStyle(1);
            return;
        } else if (curY - lastScrollY > 0) {
            // 判断为下滑
            if (curY <= p) {
                float alpha = (p - curY) / p;
                applyLightStyle(alpha);
            } else if (curY <= headerNavHeight) {
                float alpha = (curY - p) / p;
                applyDarkStyle(alpha);
            } else {
                applyDarkStyle(1);
            }
        } else {
            // 判断为上滑或其他
            if (curY <= p) {
                float alpha = (p - curY) / p;
                applyLightStyle(alpha);
            } else if (curY <= headerNavHeight) {
                float alpha = (curY - p) / p;
                applyDarkStyle(alpha);
            } else {
                applyLightStyle(1);
            }
        }

        lastScrollY = curY;
    }

    /**
     * Light arrow on a bar in the room-card background colour, at the given alpha.
     */
    private void applyLightStyle(float alpha) {
        backButton.setAlpha(alpha);
        titleLayout.setAlpha(alpha);
        backButton.setImageResource(R.drawable.ih_hoteldetail_backarrow_light);
        titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.ih_hotel_fillin_room_card_bg));
    }

    /**
     * Dark arrow on a white bar, with the same alpha applied to the button and the title.
     */
    private void applyDarkStyle(float alpha) {
        backButton.setAlpha(alpha);
        titleLayout.setAlpha(alpha);
        backButton.setImageResource(R.drawable.ih_back_hotel_list_header);
        titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.ih_common_white));
    }

    /**
     * Shows the skeleton over the real content while the page loads and starts the shimmer;
     * looks the views up first, so the content view must already be set.
     */
    public void showSkeleton() {
        // init runs on every call, so views are looked up again and the scroll listener and
        // shimmer are installed again each time.
        init();
        if (null != normalBackView) {
            normalBackView.setVisibility(View.GONE);
        }
        skeletonBackView.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
    }

    /**
     * Each view is null-checked, so this can run even if showSkeleton never did.
     */
    public void showNormalView() {
        if (null != normalBackView) {
            normalBackView.setVisibility(View.VISIBLE);
        }
        if (null != skeletonBackView) {
            skeletonBackView.setVisibility(View.GONE);
        }
        if (null != shimmerLayout) {
            shimmerLayout.stopShimmer();
        }
    }
}
