/*
 * Controls a login prompt on hotel pages: a banner image at the bottom and, on detail pages, a
 * small floating circle icon. Tapping either one opens the account login route and records a click
 * event. The constructor looks its views up from the activity, so the activity's layout must
 * already be set. pageType 0 means the list page, which also moves the bottom button container
 * above the banner; other values use the circle icon. showBanner and showDetailBanner load images
 * and size the banner from the screen width, switchToCircleIcon fades the banner into the circle,
 * and showPromoteLogin separately opens a promotion web page or dialog.
 */
package com.velralio.hotel.hotelcommon;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.CouponPopupResp;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.qualerel.urlroute.URLBridge;

import java.util.List;

public class HotelLoginModule implements View.OnClickListener {

    private Activity activity;

    /**
     * Passed to the promotion web view in showPromoteLogin; stays 0 until setRequestCodes runs.
     */
    public int sourceType;
    /**
     * Sent as the jump code with the login route; stays 0 until setRequestCodes runs.
     */
    public int requestCode;

    private ImageView bottomImage;
    private ImageView circleImage;
    private LinearLayout bottomLayout;//列表底部按钮容器，用来调整显示的位置

    /**
     * showPromoteLogin tracks pageType 1 and 2 as the detail page and sends no event for any other
     * non-zero value.
     */
    private int pageType = 0;//0为列表页，其他为详情页等


    public HotelLoginModule(Activity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
        initViews();
    }


    /**
     * 列表底部显示登录banner
     *
     * @param show 是否显示，若为false，则不显示
     */
    public void showBanner(List<String> bannerList, boolean show) {
        // An empty list or show == false hides the banner, restores the button margins, and then
        // shrinks the banner to zero size.
        if (bannerList == null || bannerList.size() <= 0 || !show) {
            setBottomVisible(false);
            hideBottomImage();
            return;
        }

        // Always true at this point, because the false case returned above.
        if (show) {
            bottomImage.setVisibility(View.VISIBLE);
            resizeBottomImage();
            //调整底部按钮容器的边距，使其位于banner之上
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            int margin = (int) HotelUtils.dipToPx(activity, 12);
            bottomImage.setAdjustViewBounds(true);
            // The bottom margin is two 12dp margins plus the banner height just set by
            // resizeBottomImage. For example, on a 1080px-wide screen at density 3, the height is
            // 146 and the margin is 36, so the bottom margin is 72 + 146 = 218px.
            params.setMargins(0, 0, margin, margin * 2 + bottomImage.getLayoutParams().height);
            bottomLayout.setLayoutParams(params);

            //加载图片
            ImageLoader.displayImage(bannerList.get(0), bottomImage);
            HotelProjecMarktTools.trackPage(activity, "hotelListPagecudengluxidi");
        }
    }

    //设置宽高为0
    private void hideBottomImage() {
        // A zero size keeps the banner from taking up space until resizeBottomImage sets a real
        // height again.
        ViewGroup.LayoutParams params = bottomImage.getLayoutParams();
        params.width = 0;
        params.height = 0;
        bottomImage.setLayoutParams(params);
    }

    //根据设置的比例重置imageView的宽高
    private void resizeBottomImage() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        ViewGroup.LayoutParams params = bottomImage.getLayoutParams();
        int width = metrics.widthPixels;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is 13.6% of the screen width in pixels, cut down to an int; a 720px-wide
        // screen gives 720 * 0.136 = 97.92, which becomes 97.
        params.height = (int) (width * 0.136);
        bottomImage.setLayoutParams(params);
    }


    private void initViews() {
        // With no activity every view field stays null.
        if (activity == null) {
            return;
        }
        bottomImage = (ImageView) activity.findViewById(R.id.iv_hotel_login_bottom);
        if (bottomImage != null) {
            bottomImage.setOnClickListener(this);
        }

        // The list page only has the bottom button container and the detail page only has the
        // circle icon, so the other field stays null. Methods that touch circleImage belong to
        // detail pages.
        if (pageType == 0) {
            bottomLayout = (LinearLayout) activity.findViewById(R.id.ll_list_bottom_button);
        } else {
            circleImage = (ImageView) activity.findViewById(R.id.iv_hotel_login_circle);
            if (circleImage != null) {
                circleImage.setOnClickListener(this);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the banner and circle IDs lead to login; both open the same route and then record
        // the tap.
        if (R.id.iv_hotel_login_bottom == v.getId() || R.id.iv_hotel_login_circle == v.getId()) {
            openLogin();
            trackClick(v);
        }
    }


    //点击对应的统计类型
    private void trackClick(View v) {
        // A banner tap is reported under the list or detail page name depending on pageType; a
        // circle tap is always a detail page event.
        if (v.getId() == R.id.iv_hotel_login_bottom) {
            if (pageType == 0) {
                HotelProjecMarktTools.trackEvent(activity, "hotelListPage", "cudengluxidi");
            } else {
                HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "cudengluxidi");
            }
        } else {
            HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", "cudengluxuanfu");
        }
    }


    private void openLogin() {

        if (pageType == 0) {
            // Both page types open the account/login inner route with requestCode as the jump
            // code.
            URLBridge.createInnerRouter("account", "login").withJumpCode(requestCode).openContext(activity);
        } else {
            URLBridge.createInnerRouter("account", "login").withJumpCode(requestCode).openContext(activity);
        }
    }


    /**
     * Needs to be called before a tap so that the login route and the promotion web view get the
     * intended codes.
     */
    public void setRequestCodes(int requestCode, int sourceType) {
        this.requestCode = requestCode;
        this.sourceType = sourceType;
    }


    //营销登陆相关逻辑
    public void showPromoteLogin(CouponPopupResp tickets) {
        // Type 1 opens promoteLoginUrl in a web view, which needs the activity to be a
        // BaseVolleyActivity, and records the popup name. Type 2 shows promoteLoginTipWords in a
        // dialog. When neither branch fires, eventName stays an empty string and the tracking call
        // below still runs.
        if (activity == null || tickets == null || !tickets.promoteLoginShow) {
            return;
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        String eventName = "";

        if (tickets.promoteLoginType == 1) {
            if (StringUtils.isNotEmpty(tickets.promoteLoginUrl)) {
                jsonObject.put("popupname", tickets.name);
                HotelUtils.openWebViewWithArgs((BaseVolleyActivity) activity, tickets.promoteLoginUrl, "", sourceType, false, true);
                eventName = "popup-show";
            }
        } else if (tickets.promoteLoginType == 2) {
            if (StringUtils.isNotEmpty(tickets.promoteLoginTipWords)) {
                DialogUtils.showDialog(activity, null, tickets.promoteLoginTipWords);
                eventName = "popalert-show";
            }
        }
        infoEvent.put("etinf", jsonObject);

        if (pageType == 0) {
            HotelProjecMarktTools.trackEvent(activity, "hotelListPage", eventName, infoEvent);
        } else if (pageType == 1 || pageType == 2) {
            HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", eventName, infoEvent);
        }
    }


    /**
     * Showing the banner makes it visible, and on the list page lifts the button container by the
     * banner height plus 12dp. Hiding it sets the banner to GONE and puts the 12dp right and
     * bottom margins back, or hides the circle on detail pages.
     */
    public void setBottomVisible(boolean show) {
        if (show) {
            bottomImage.setVisibility(View.VISIBLE);
            if (pageType == 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                int margin = (int) HotelUtils.dipToPx(activity, 12);
                // Uses the laid-out height from getHeight, which is 0 before the banner's first
                // layout pass, unlike showBanner, which reads the layout params.
                params.setMargins(0, 0, margin, bottomImage.getHeight() + margin);
                bottomLayout.setLayoutParams(params);
            }
        } else {
            bottomImage.setVisibility(View.GONE);
            // 列表页恢复底部按钮容器的边距
            if (pageType == 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                params.setMargins(0, 0, HotelUtils.dipToPx(activity, 12), HotelUtils.dipToPx(activity, 12));
                bottomLayout.setLayoutParams(params);
            } else {
                circleImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 展示详情页的banner和悬浮图标
     *
     * @param url
     */
    public void showDetailBanner(List<String> url) {
        // Index 0 is the banner image and index 1 the circle icon, so a non-empty list needs two
        // entries. The circle is loaded but stays GONE until switchToCircleIcon.
        if (url == null || url.size() <= 0) {
            setBottomVisible(false);
            hideBottomImage();
        } else {

            resizeBottomImage();
            bottomImage.setAdjustViewBounds(true);
            bottomImage.setVisibility(View.VISIBLE);
            circleImage.setVisibility(View.GONE);

            ImageLoader.displayImage(url.get(0), bottomImage);
            ImageLoader.displayImage(url.get(1), circleImage);
            HotelProjecMarktTools.trackPage(activity, "hotelDetailPagecudengluxidi");
        }
    }


    // 切换为悬浮小图标
    public void switchToCircleIcon() {
        // Runs only while the banner is showing and the circle is hidden, so repeated calls do
        // nothing after the first switch. Both 300 ms fades are attached, and the visibility of
        // both views is flipped right away.
        if (bottomImage.getVisibility() == View.VISIBLE && circleImage.getVisibility() == View.GONE) {
            AlphaAnimation alphaIn = new AlphaAnimation(0, 1);
            alphaIn.setDuration(300);

            AlphaAnimation alphaOut = new AlphaAnimation(1, 0);
            alphaOut.setDuration(300);

            bottomImage.setAnimation(alphaOut);
            circleImage.setAnimation(alphaIn);


            bottomImage.setVisibility(View.GONE);
            circleImage.setVisibility(View.VISIBLE);

            // Records a page view for the circle icon appearing.
            HotelProjecMarktTools.trackPage(activity, "hotelDetailPagecudengluxuanfu");

        }
    }

}
