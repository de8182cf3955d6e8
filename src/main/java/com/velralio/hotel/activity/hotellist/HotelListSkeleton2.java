/*
 * Shows a placeholder skeleton of the hotel list header while the real list loads, then swaps it
 * out for the normal page. The constructor keeps the activity, the search parameters and a
 * highlight colour. init must run once the activity's views exist: bindViews looks up every view,
 * shows the skeleton background and hides the normal one, and setupContent then fills the header
 * and starts the shimmer. showNormalContent reverses that swap and stops the shimmer.
 */
package com.velralio.hotel.activity.hotellist;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.ui.shimmer.Shimmer;
import com.velralio.hotel.ui.shimmer.ShimmerFrameLayout;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.utils.StringUtils;

/**
 * 酒店列表页--骨架屏
 */
public class HotelListSkeleton2 {
    private NewHotelListActivity activity;
    /**
     * May be null; each method that reads it checks first, and then hides the city image or leaves
     * the date and city texts as the layout sets them.
     */
    private HotelSearchParam searchParam = null;

    // 骨架屏的底色
    private View skeletonBack;

    /** 正常页面的背景 */
    private View normalBack;
    // 返回页面键
    private ImageView backButton;
    private TextView cityText;  // 城市

    private EditText searchEditText = null;  // 搜索框
    private RelativeLayout titleLayout = null;  // 搜索框扩展

    // 入离日期
    private TextView checkInText;
    private TextView checkOutText;
    // 地标/城市 背景图
    private View cityBgPlaceholder;
    private ImageView cityBgImage;

    // 闪光动画容器
    private ShimmerFrameLayout shimmerLayout;

    /**其他信息 */
    private int mainColor; // 主色
    private View mainLayout;

    public HotelListSkeleton2(NewHotelListActivity activity, HotelSearchParam searchParam) {
        this.activity = activity;
        this.searchParam = searchParam;
        // 初始化主色，取不到资源时使用默认色
        if (activity != null && activity.getResources() != null) {
            this.mainColor = activity.getResources().getColor(R.color.ih_main_color);
        } else {
            this.mainColor = Color.parseColor("#4499ff"); // 默认蓝色
        }
    }


    /**
     * Order matters: setupContent writes into the views that bindViews looks up, so calling it
     * first would hit null fields.
     */
    public void init() {
        bindViews();
        setupContent();
    }

    public void bindViews(){
        mainLayout = activity.findViewById(R.id.rl_main);
        normalBack = activity.findViewById(R.id.hotel_list_normal_back);
        skeletonBack = activity.findViewById(R.id.hotel_list_skeleton_back);
        // The skeleton is shown and the normal background hidden up front; showNormalContent is
        // the only place in this class that switches them back.
        skeletonBack.setVisibility(View.VISIBLE);
        normalBack.setVisibility(View.GONE);

        //返回
        backButton = (ImageView) activity.findViewById(R.id.common_head_back_skeleton); // 点击后返回前一页
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.back();
                }
            }
        });


        // 搜索
        searchEditText = (EditText) skeletonBack.findViewById(R.id.hotel_list_searchet_skeleton);
        titleLayout = (RelativeLayout) skeletonBack.findViewById(R.id.hotellist_titlelayout_skeleton); // 头图上的搜索框扩展

        cityBgPlaceholder = skeletonBack.findViewById(R.id.hotel_list_skeleton_citybg_zhanwei);  // 占位
        cityBgImage = (ImageView) skeletonBack.findViewById(R.id.hotel_list_citybg_skeleton);   // 骨架屏的顶部头图背景

        // 顶部头图上的 城市选择
        cityText = (TextView) skeletonBack.findViewById(R.id.tv_city_select_skeleton);

        // 入离日期
        checkInText = (TextView) skeletonBack.findViewById(R.id.hotel_specialoffer_checkin_skeleton);
        checkOutText = (TextView) skeletonBack.findViewById(R.id.hotel_specialoffer_checkout_skeleton);

        // 闪光动画容器
        shimmerLayout = (ShimmerFrameLayout) skeletonBack.findViewById(R.id.shimmerframelayout);
    }

    /**
     * 设置状态栏
     */
    private void setStatusBarColor() {
        // With the price filter flag on, the status bar is painted white and the city header keeps
        // its layout state; otherwise the status bar is not touched here and only the header
        // background is updated.
        if (HotelConstants.priceFilterEnabled) {
            StatusBarUtil.setStatusBarColor(activity, activity.getResources().getColor(R.color.ih_common_white));
        } else {
            //背景
            updateCityBackground();
        }
    }

    /**
     * 更新背景
     */
    private void updateCityBackground() {
        // Without search parameters there is no city to look up, so the header image and its
        // placeholder are hidden and the search box styling is left alone.
        if (searchParam == null) {
            cityBgImage.setVisibility(View.GONE);
            cityBgPlaceholder.setVisibility(View.GONE);
            return;
        }

        String cityBgUrl = HotelUtils.getCityHeadPicUrl(activity, searchParam.CityID);
        // Without a picture URL the header collapses, and the search box, city label and title bar
        // take the grey and plain backgrounds; the image view still gets the default drawable.
        if (HotelUtils.isEmpty(cityBgUrl)) {
            cityBgImage.setVisibility(View.GONE);
            cityBgImage.setImageResource(R.drawable.ih_hotellist_citybg);
            cityBgPlaceholder.setVisibility(View.GONE);
            searchEditText.setBackgroundResource(R.color.ih_common_search_bg);  //灰色背景
            cityText.setBackgroundResource(R.drawable.ih_hotel_list_titlebar_bg);
            titleLayout.setBackgroundResource(R.drawable.ih_hotel_list_titlebar_bg);

        } else {
            // The default drawable is set before the load starts and is also handed to the loader
            // twice with the URL, so the view has a picture while the real one loads.
            cityBgImage.setImageResource(R.drawable.ih_hotellist_citybg);
            cityBgImage.setVisibility(View.VISIBLE);
            cityBgPlaceholder.setVisibility(View.VISIBLE);
            ImageLoader.displayImageWithResources(HotelUtils.getCityHeadPicUrl(activity, searchParam.CityID),
                    R.drawable.ih_hotellist_citybg,
                    R.drawable.ih_hotellist_citybg, cityBgImage);

            searchEditText.setBackgroundResource(R.color.ih_common_white); // 白色背景
            cityText.setBackgroundResource(R.drawable.ih_hotel_list_titlebar_bg_white);  //城市背景
            titleLayout.setBackgroundResource(R.drawable.ih_hotel_list_titlebar_bg_white);
        }
    }


    /**
     * 设置Date
     *
     * @param param
     */
    private void setDates(HotelSearchParam param) {
        // Both labels are shown even without dates, keeping their layout text; colour and text
        // change only when a check-in date exists, formatted as MM-dd, so a 5 March stay reads
        // 03-05.
        checkInText.setVisibility(View.VISIBLE);
        checkOutText.setVisibility(View.VISIBLE);
        if (param != null && param.CheckInDate != null) {
            checkInText.setTextColor(mainColor);
            checkOutText.setTextColor(mainColor);
            checkInText.setText(DateTimeUtils.formatDateLabel("MM-dd", param.CheckInDate));
            checkOutText.setText(HotelUtils.formatDate("MM-dd", param.CheckOutDate.getTime()));
        }
    }

    private void setupContent() {
        setStatusBarColor();  //状态栏
        setDates(searchParam); // 日期
        if (searchParam != null && StringUtils.isNotEmpty(searchParam.CityName)) {
            cityText.setText(searchParam.CityName);
        }

        // Each pass lasts 1500 ms with a repeat count of 1; the remaining values go straight to
        // the shimmer builder.
        Shimmer mShimmer =
                new Shimmer.AlphaHighlightBuilder()
                        .setDuration(1500L) // 时长
                        .setRepeatCount(1)
                        .setBaseAlpha(0.1f)
                        .setHighlightAlpha(0.0f)
                        .setDropoff(0.0f)
                        .setTilt(1.0f)
                        .setRelativeWidth(20f)
                        .build();

        shimmerLayout.setShimmer(mShimmer);
        shimmerLayout.startShimmer();

    }

    public void showNormalContent() {
        // Each view is null-checked, so calling this before init does nothing instead of failing.
        if (normalBack != null) normalBack.setVisibility(View.VISIBLE);
        if (skeletonBack != null)  skeletonBack.setVisibility(View.GONE);
        if (shimmerLayout != null)  shimmerLayout.stopShimmer();
    }


}
