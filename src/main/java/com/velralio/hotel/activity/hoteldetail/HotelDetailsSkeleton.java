/*
 * Fills a placeholder skeleton of the hotel detail page with data known before the full response
 * arrives, and runs a shimmer over it. load calls bindViews, which looks up views inside the
 * skeleton layout, then bindData, which sets the header image, hotel name, address and traffic
 * line, stay dates and night count. hide hides the skeleton and stops the shimmer. The activity
 * supplies the traffic and recall text and is told the header image URL result.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.ui.shimmer.Shimmer;
import com.velralio.hotel.ui.shimmer.ShimmerFrameLayout;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.StringUtils;

/**
 * 详情页骨架屏
 */
public class HotelDetailsSkeleton {

    private HotelDetailsActivityNew activity;

    private HotelInfoRequestParam requestParam;

    private HotelDetailsResponseNew detailsResponse;

    /**
     * Header image URL; after loading, the activity is given this URL on success or an empty
     * string on failure.
     */
    private String skeletonImageUrl;

    private View mainLayout;
    private ImageView titleImage;
    private TextView hotelNameView, checkInDateText, checkInWeekText, checkOutDateText, checkOutWeekText, dateCountText, distanceText, addressText;
    private View skeletonLayout, hotelNamePlaceholder;
    private RelativeLayout addressLayout, addressEmptyLayout;
    private ShimmerFrameLayout shimmerLayout;

    public HotelDetailsSkeleton(HotelDetailsActivityNew activity, HotelDetailsResponseNew detailsResponse,
                                HotelInfoRequestParam requestParam, String skeletonImageUrl) {
        this.activity = activity;
        this.detailsResponse = detailsResponse;
        this.requestParam = requestParam;
        this.skeletonImageUrl = skeletonImageUrl;
    }

    /**
     * bindViews has to run first because bindData writes into the fields it assigns.
     */
    public void load() {
        bindViews();
        bindData();
    }

    //获取view
    public void bindViews() {
        mainLayout = activity.findViewById(R.id.rl_main);
        skeletonLayout = activity.findViewById(R.id.hotel_orderde_skeleton_back);
        titleImage = skeletonLayout.findViewById(R.id.view_hotel_title_image);
        hotelNameView = skeletonLayout.findViewById(R.id.tv_hotel_name);
        hotelNamePlaceholder = skeletonLayout.findViewById(R.id.view_hotel_name);
        addressLayout = skeletonLayout.findViewById(R.id.rl_address);
        addressText = skeletonLayout.findViewById(R.id.hotel_detail_address);
        distanceText = skeletonLayout.findViewById(R.id.hotel_details_hotel_distance);
        addressEmptyLayout = skeletonLayout.findViewById(R.id.tl_address_view);

        checkInDateText = (TextView) skeletonLayout.findViewById(R.id.skeloeton_hotel_details_checkin_date);
        checkInWeekText = (TextView) skeletonLayout.findViewById(R.id.skeloeton_hotel_details_checkin_date_weekname);
        checkOutDateText = (TextView) skeletonLayout.findViewById(R.id.skeloeton_hotel_details_checkout_date);
        checkOutWeekText = (TextView) skeletonLayout.findViewById(R.id.skeloeton_hotel_details_checkout_date_weekname);
        dateCountText = (TextView) skeletonLayout.findViewById(R.id.skeloeton_hotel_detail_date_count);
        shimmerLayout = (ShimmerFrameLayout) skeletonLayout.findViewById(R.id.shimmerframelayout);
        // When activity.isLiteApp() is true the header image view is hidden, though bindData still
        // loads into it.
        if (activity.isLiteApp()) {
            titleImage.setVisibility(View.GONE);
        }
    }

    //数据绑定
    private void bindData() {
        //顶部图片
        ImageLoader.displayImageWithCallback(skeletonImageUrl, titleImage,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri) {
                        if (titleImage != null) {
                            titleImage
                                    .setImageResource(R.drawable.ih_img_top_hotel_details);
                        }

                    }

                    @Override
                    public void onLoadingFailed(String imageUri) {
                        // On failure the activity's skeleton URL is reset to an empty string; on
                        // success below it is set to this URL.
                        activity.setSkeletonImageUrl("");
                    }

                    @Override
                    public void onStringLoaded(String imageUri) {
                        activity.setSkeletonImageUrl(skeletonImageUrl);
                    }

                    @Override
                    public void onDrawableLoaded(Drawable drawable) {
                    }
                });

        //标题
        if (null != detailsResponse && !TextUtils.isEmpty(detailsResponse.getName())) {
            String hotelName = detailsResponse.getName();
            hotelNameView.setVisibility(View.VISIBLE);
            hotelNameView.setText(hotelName);
        } else {
            hotelNameView.setVisibility(View.GONE);
            hotelNamePlaceholder.setVisibility(View.VISIBLE);
        }

        //地址信息
        if (null != detailsResponse && !TextUtils.isEmpty(detailsResponse.getAddress())) {
            String address = detailsResponse.getAddress();
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setText(String.format(activity.getString(R.string.ih_hotel_address), address));
            // The traffic line prefers the activity's recall reason content, then the activity's
            // traffic info, then the response's traffic info, and is hidden when all three are
            // empty.
            if (null != activity && null != activity.getNewRecallReason() && StringUtils.isNotEmpty(activity.getNewRecallReason().content)) {
                distanceText.setText(activity.getNewRecallReason().content);
            } else {
                if (StringUtils.isNotEmpty(activity.getTrafficInfo())) {
                    distanceText.setText(activity.getTrafficInfo());
                } else if (StringUtils.isNotEmpty(detailsResponse.getTrafficInfo())) {
                    distanceText.setText(detailsResponse.getTrafficInfo());
                } else {
                    distanceText.setVisibility(View.GONE);
                }
            }
        } else {
            addressLayout.setVisibility(View.GONE);
            addressEmptyLayout.setVisibility(View.VISIBLE);
        }

        //Date/Month - week
        String checkInDate = DateTimeUtils.formatDateLabel("M月d日", requestParam.CheckInDate);
        String checkOutDate = HotelUtils.formatDateString(requestParam.CheckOutDate, "M月d日");
        checkInDateText.setText(checkInDate);
        checkOutDateText.setText(checkOutDate);
        checkInWeekText.setText(DateTimeUtils.getTimeOfDayLabel(1, requestParam.CheckInDate, true));
        checkOutWeekText.setText(DateTimeUtils.getTimeOfDayLabel(1, requestParam.CheckOutDate, true));
        //住几晚
        int dateCount = DateTimeUtils.daysBetween(requestParam.CheckInDate, requestParam.CheckOutDate);
        dateCountText.setText("共" + dateCount + "晚");
        //骨架屏效果
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(1000)
                .setRepeatCount(1)
                .setBaseAlpha(0.1f)
                .setHighlightAlpha(0.0f)
                .setDropoff(0.0f)
                .setTilt(1.0f)
                .setRelativeWidth(20.0f)
                .build();
        shimmerLayout.setShimmer(shimmer);
        shimmerLayout.startShimmer();
    }

    /**
     * Can be called before load: the null checks skip views that were never bound.
     */
    public void hide() {
        if (skeletonLayout != null) {
            skeletonLayout.setVisibility(View.GONE);
        }
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
        }
    }

}
