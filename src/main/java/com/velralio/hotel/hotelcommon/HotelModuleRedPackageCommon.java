/*
 * Runs a red-packet coupon banner on the hotel list page (pageType 0) or detail page (pageType 1).
 * It finds the banner views inside a container view, renders coupon tips from a
 * GetTCRedPackageInfoResp, and on tap starts HotelCommonHongbaoPopActivity for a result, passing
 * hotel, city and filter context. Callers construct it, call bindViews (which finds the views and
 * hides the banner), set the click listener and data setters, then call updateRedPacket to show or
 * hide it. Rendering picks a row of separate tags when there is more than one hotel tip, and
 * otherwise one total text with bracketed parts shown in red. redPacketVisible tells callers
 * whether the banner is shown.
 */
package com.velralio.hotel.hotelcommon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelCommonHongbaoPopActivity;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelDetailTicketPromotionInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.tchotel.redpackage.GetTCRedPackageInfoResp;
import com.qualerel.utils.string.style.StringFormatUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelTagUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.myelong.usermanager.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店红包module
 *
 */

public class HotelModuleRedPackageCommon implements View.OnClickListener {
    private LinearLayout bannerLayout;
    TextView totalRedPackageText, redPacketButton;
    View lineSpace;
    LinearLayout tagLayout;
    public Activity activity;
    // 酒店id
    public String hotelId = "";
    /**
     * Passed unchanged to the red-packet page as "flags".
     */
    public long flags;
    public String cityId;
    public boolean cancelFiltrate = false;//是否显示清空所有筛选
    public int pageType = 0;//0:List；1：Detail
    GetTCRedPackageInfoResp redPackageInfo;
    /**
     * Set to true only when renderRedPacket shows the banner; hideBanner and every failed render
     * set it back to false.
     */
    boolean redPacketVisible = false;
    boolean initialFlag = true;
    boolean hasCoupon = false;
    public View containerView;
    public int hotelStar;
    /**
     * Sent to the red-packet page under the key "newDetailValue".
     */
    public int detailValue;
    /**
     * Added to the red-packet page intent only when it is not empty.
     */
    private String redPacketJson;
    public boolean extraFlag;
    public boolean isFlashSalePromotion;//是否为特价酒店

    private boolean isGat;
    private boolean isGlobal;
    private ArrayList<HotelDetailTicketPromotionInfo> ticketPromotionInfos;
    private HotelSearchParam searchParam;
    /**
     * Can be set directly, or turned on by setSearchParam from the search flags.
     */
    private boolean hotelNewCustomer;
    private boolean enabled;
    LottieAnimationView redPacketIcon;

    public HotelModuleRedPackageCommon(View containerView, Activity activity, int pageType, boolean isGlobal, boolean isGat, boolean extraFlag) {
        this.activity = activity;
        this.pageType = pageType;
        this.containerView = containerView;
        this.isGlobal = isGlobal;
        this.isGat = isGat;
        this.extraFlag = extraFlag;
    }

    /**
     * Only stores values for the red-packet page intent; nothing is redrawn until updateRedPacket.
     */
    public void setRedPacketInfo(String cityId, int hotelStar, int detailValue, String hotelId, ArrayList<HotelDetailTicketPromotionInfo> ticketPromotionInfos, boolean isFlashSalePromotion, boolean extraFlag) {
        this.cityId = cityId;
        this.hotelStar = hotelStar;
        this.detailValue = detailValue;
        this.hotelId = hotelId;
        this.ticketPromotionInfos = ticketPromotionInfos;
        this.isFlashSalePromotion = isFlashSalePromotion;
        this.extraFlag = extraFlag;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * pageType 0 and 1 look up different banner IDs inside containerView; any other page type, or
     * a missing container, leaves bannerLayout unchanged and returns. A bound banner always starts
     * hidden.
     */
    public void bindViews(boolean detailHideDivider) {
        if (pageType == 0) {
            if (containerView == null) {
                return;
            }
            bannerLayout = (LinearLayout) containerView.findViewById(R.id.hotel_module_red_packet_banner);
        } else if (pageType == 1) {
            if (containerView == null) {
                return;
            }
            bannerLayout = (LinearLayout) containerView.findViewById(R.id.hotel_details_tc_red_package);
        }
        if (bannerLayout == null) {
            return;
        }
        totalRedPackageText = (TextView) bannerLayout.findViewById(R.id.hotel_module_total_red_package);
        redPacketButton = (TextView) bannerLayout.findViewById(R.id.hotel_module_red_package_btn);
        lineSpace = bannerLayout.findViewById(R.id.hotel_module_line_space_3);
        tagLayout = (LinearLayout) bannerLayout.findViewById(R.id.hotel_module_red_package_tag_layout);
        redPacketIcon = (LottieAnimationView) bannerLayout.findViewById(R.id.hotel_module_red_packet_icon);

        hideBanner();
    }

    public LinearLayout getBannerLayout() {
        return bannerLayout;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setHotelNewCustomer(boolean hotelNewCustomer) {
        this.hotelNewCustomer = hotelNewCustomer;
    }

    /**
     * Must follow bindViews, since bannerLayout is null before it.
     */
    public void setClickListener() {
        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(this);
        }
    }

    public void setCallerListener(HotelCallerListener callerListener) {
        this.callerListener = callerListener;
    }

    HotelCallerListener callerListener;


    public void reset() {
    }

    /**
     * The promotion list is replaced even when the response is null; a null response hides the
     * banner and keeps the previous redPackageInfo.
     */
    public void updateRedPacket(GetTCRedPackageInfoResp tcRedPackageInfo, ArrayList<HotelDetailTicketPromotionInfo> hotelDetailTicketPromotionInfos) {

        ticketPromotionInfos = hotelDetailTicketPromotionInfos;
        if (tcRedPackageInfo != null) {
            redPackageInfo = tcRedPackageInfo;
            renderRedPacket();
        } else {
            hideBanner();
            reset();
        }
    }

    public void setRedPacketJson(String redPacketJson) {
        this.redPacketJson = redPacketJson;
    }

    public boolean isRedPacketVisible() {
        return redPacketVisible;
    }

    private void renderRedPacket() {

        // Member levels 2, 3 and 4 each get their own Lottie animation and every other level gets
        // the default one; it loops forever. This runs before the null checks, so the icon plays
        // even when the banner ends up hidden.
        int vipLevel = User.getInstance().getNewMemelevel();
        if (redPacketIcon != null) {
            if (vipLevel == 2) {
                redPacketIcon.setAnimation(R.raw.ih_redpacket_yinka);
            } else if (vipLevel == 3) {
                redPacketIcon.setAnimation(R.raw.ih_redpacket_jinka);
            } else if (vipLevel == 4) {
                redPacketIcon.setAnimation(R.raw.ih_redpacket_baijin);
            } else {
                redPacketIcon.setAnimation(R.raw.ih_redpacket);
            }
            redPacketIcon.setRepeatCount(LottieDrawable.INFINITE);
            redPacketIcon.playAnimation();
        }

        if (pageType == 1) {
            if (lineSpace != null) {
                lineSpace.setVisibility(View.VISIBLE);
            }
        }
        // The banner needs tcCouponTip even in the multi-tag branch; without it the banner is
        // hidden.
        if (redPackageInfo == null || bannerLayout == null || redPackageInfo.tcCouponTip == null) {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.GONE);
            }
            redPacketVisible = false;
            return;
        }
        // The page view is recorded under the detail page name on both page types.
        HotelProjecMarktTools.trackPage(activity, "hotelDetailRedBagPage");
        bannerLayout.setVisibility(View.VISIBLE);
        redPacketVisible = true;
        hasCoupon = true;

        // More than one hotel tip uses the tag row. Zero or one tip falls through to the single
        // total text, which needs non-empty tips text.
        int maxTagCount = redPackageInfo.hotelTips != null ? redPackageInfo.hotelTips.size() : 0;
        if (maxTagCount > 1) {
            totalRedPackageText.setVisibility(View.GONE);//隐藏总红包文字
            tagLayout.setVisibility(View.VISIBLE);//显示单独红包的布局

            // 补充红包文案
            if (StringUtils.isNotEmpty(redPackageInfo.tipButtonName)) {
                redPacketButton.setText(redPackageInfo.tipButtonName);
                redPacketButton.setVisibility(View.VISIBLE);
            } else {
                redPacketButton.setVisibility(View.GONE);
            }

            // The 44 dp size is taken when the icon view is present, else the 24 dp size.
            int textSize = (int) (redPacketIcon != null ?
                    activity.getResources().getDimension(R.dimen.ih_dimens_44_dp) :
                    activity.getResources().getDimension(R.dimen.ih_dimens_24_dp));

            float margin = 0;
            if (redPacketButton != null) {
                // An UNSPECIFIED measure gives the button's natural width with its current text.
                // The tags then reserve that width plus 24dp and 30dp; e.g. a 150px button at
                // density 3 reserves 150 + 72 + 90 = 312px.
                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                redPacketButton.measure(measureSpec, measureSpec);
                int redPacketButtonWidth = redPacketButton.getMeasuredWidth();
                float rightMargin = activity.getResources().getDimension(R.dimen.ih_dimens_24_dp);
                float otherMargin = activity.getResources().getDimension(R.dimen.ih_dimens_30_dp);
                margin = redPacketButtonWidth + rightMargin + otherMargin;
            } else {
                margin = activity.getResources().getDimension(R.dimen.ih_dimens_24_dp);
            }

            HotelTagUtils hotelTagUtils = new HotelTagUtils(activity);
            // singleLine puts all tags on one row, limited by the reserved margin.
            hotelTagUtils.singleLine = true;
            ArrayList<GetTCRedPackageInfoResp.HotelTips> hotelTcCouponTipGradeList = redPackageInfo.hotelTips;
            if (hotelTcCouponTipGradeList != null && hotelTcCouponTipGradeList.size() > 0) {
                hotelTagUtils.addRedPackageTags(tagLayout, hotelTcCouponTipGradeList, textSize, (int) margin);
            } else {
                // 无法设置红包则隐藏
                bannerLayout.setVisibility(View.GONE);
                redPacketVisible = false;
            }
        } else if (StringUtils.isNotEmpty(redPackageInfo.tcCouponTip.tips)) {
            //标题显示总红包
            totalRedPackageText.setText(buildTipText(redPackageInfo.tcCouponTip.tips));
            totalRedPackageText.setVisibility(View.VISIBLE);
            //隐藏单独红包显示的布局
            tagLayout.setVisibility(View.GONE);

            // 补充红包文案
            if (StringUtils.isNotEmpty(redPackageInfo.tipButtonName)) {
                // The button shows tipButtonName when it is present and is hidden otherwise, the
                // same as in the multi-tag branch.
                redPacketButton.setText(redPackageInfo.tipButtonName);
                redPacketButton.setVisibility(View.VISIBLE);
            } else {
                redPacketButton.setVisibility(View.GONE);
            }
        } else {
            // 无法设置红包则隐藏
            bannerLayout.setVisibility(View.GONE);
            redPacketVisible = false;
        }
    }

    /**
     * Square brackets mark the parts to highlight. Each '[' and ']' position is collected, and
     * each pair gives a substring from '[' up to, but not including, ']'. The brackets are then
     * removed from the whole text, and each key without its '[' is highlighted in the main red
     * color. Example: "Save [30] now" has brackets at 5 and 8, the key is "[30" then "30", and the
     * result is "Save 30 now" with "30" in red. Brackets are expected in matched pairs, because
     * each even position is paired with the next one.
     */
    private CharSequence buildTipText(String tipText) {
        // Returns an empty string without an activity, because the highlight color comes from its
        // resources.
        if (activity == null) {
            return "";
        }
        if (StringUtils.isEmpty(tipText)) {
            return "";
        }
        CharSequence spanText = tipText;
        ArrayList<Integer> list = new ArrayList<>();
        ArrayList<String> keyStrings = new ArrayList<String>();
        char[] charr = tipText.toCharArray();
        String keyString = "";
        for (int i = 0; i < charr.length; i++) {
            if ('[' == charr[i] || ']' == charr[i]) {
                list.add(i);
            }
        }

        for (int i = 0; i < list.size(); i += 2) {
            keyString = tipText.substring(list.get(i), list.get(i + 1));
            keyStrings.add(keyString);
        }

        if (tipText.contains("[") || tipText.contains("]")) {
            spanText = tipText.replace("[", "").replace("]", "");
        }

        for (int j = 0; j < keyStrings.size(); j++) {
            spanText = StringFormatUtils.highlight(spanText, keyStrings.get(j).replace("[", ""), activity.getResources().getColor(R.color.ih_main_color_red));
        }
        return spanText;
    }


    /**
     * Safe to call before bindViews; it then does nothing.
     */
    public void hideBanner() {
        if (bannerLayout == null) {
            return;
        }
        bannerLayout.setVisibility(View.GONE);
        redPacketVisible = false;
    }

    @Override
    public void onClick(View v) {
        // A tap counts only while the button is showing. It records two events and then opens the
        // red-packet page.
        if (R.id.hotel_details_tc_red_package == v.getId() || R.id.hotel_module_red_packet_banner == v.getId()) {
            if (redPacketButton != null && redPacketButton.getVisibility() == View.VISIBLE) {
                HotelProjecMarktTools.trackEvent(v.getContext(), "hotelDetailPage", "hotelQuestionAll", "hid", hotelId);
                trackRedPacket("redpacket-click");
                openRedPacketPage();
            }
        }
    }

    private void openRedPacketPage() {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, HotelCommonHongbaoPopActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("hotelStar", hotelStar);
        intent.putExtra("newDetailValue", detailValue);
        intent.putExtra("hotelId", hotelId);
        intent.putExtra("hotelDetailTicketPromotionInfo", ticketPromotionInfos);
        intent.putExtra("hotelNewCustomer", hotelNewCustomer);
        intent.putExtra("isGlobal", isGlobal);
        intent.putExtra("isGat", isGat);
        intent.putExtra("flags", flags);
        intent.putExtra("isFlashSalePromotion", isFlashSalePromotion);

        // Filter data is attached only when a search param has been set.
        if (searchParam != null) {
            intent.putExtra("filterData", (Serializable) searchParam.filterDatas);
        }

        if (StringUtils.isNotEmpty(redPacketJson)) {
            intent.putExtra("hotelDetailRedPacketJson", redPacketJson);
        }
        // Both pages use the same request code value; only the list page sends the clear filters
        // flag.
        if (pageType == 1) {
            intent.putExtra("from", HotelCommonHongbaoPopActivity.FROM_HOTEL_DETAILS);
            activity.startActivityForResult(intent, HotelDetailsActivityNew.ACTIVITY_REDPACKAGE_RETURN);
        } else {
            // The clear-filters flag is recomputed from the current search param just before it is
            // read.
            updateCancelFiltrate();
            intent.putExtra("from", HotelCommonHongbaoPopActivity.FROM_HOTEL_LIST);
            intent.putExtra("cancleFiltrate", cancelFiltrate);
            activity.startActivityForResult(intent, NewHotelListActivity.ACTIVITY_REDPACKAGE_RETURN);
        }
    }

    private void trackRedPacket(String eventId) {
        if (redPackageInfo == null) {
            return;
        }
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        // Sends the tip state and total amount, or "" and 0 when there is no tcCouponTip, plus
        // "Egg" as 是 or 否 depending on whether any surprise coupons exist. Page types other than 0
        // and 1 send no event.
        jsonObject.put("type", redPackageInfo.tcCouponTip != null ? redPackageInfo.tcCouponTip.tipState : "");
        jsonObject.put("money", redPackageInfo.tcCouponTip != null ? redPackageInfo.tcCouponTip.totalAmount : 0d);

        if (redPackageInfo.surpriseCoupons != null && redPackageInfo.surpriseCoupons.size() > 0) {
            jsonObject.put("Egg", "是");
        } else {
            jsonObject.put("Egg", "否");
        }
        infoEvent.put("etinf", jsonObject);
        if (pageType == 0) {
            HotelProjecMarktTools.trackEvent(activity, "hotelListPage", eventId, infoEvent);
        } else if (pageType == 1) {
            HotelProjecMarktTools.trackEvent(activity, "hotelDetailPage", eventId, infoEvent);
        }
    }

    /**
     * 是否需要显示清空所有筛选
     */
    public void updateCancelFiltrate() {
        // True when any filter result is of the promotion type with filter ID 10005 or 10013; the
        // loop stops at the first match. No search param, no filters, or no match gives false.
        if (searchParam != null) {
            List<FilterItemResult> filterlist = searchParam.getFilterItemResultList();
            if (filterlist != null && filterlist.size() > 0) {
                for (int i = 0; i < filterlist.size(); i++) {
                    if (filterlist.get(i).getTypeId() == FilterItemResult.FILTER_TYPE_PROMOTION && (filterlist.get(i).getFilterId() == 10005 || filterlist.get(i).getFilterId() == 10013)) {
                        cancelFiltrate = true;
                        return;
                    }
                }
            }
        }
        cancelFiltrate = false;
    }

    public void setSearchParam(HotelSearchParam searchParam) {
        this.searchParam = searchParam;
        if (searchParam != null) {
            // Bit 0 of booleanFlag turns hotelNewCustomer on but never turns it off; e.g. 3 & 1 =
            // 1 sets it, while 2 & 1 = 0 leaves the old value.
            if ((searchParam.booleanFlag & 0x01) == 1) {
                hotelNewCustomer = true;
            }
        }
    }

    /**
     * Stored through setCallerListener; this class never calls it.
     */
    public interface HotelCallerListener {
        void updateData();
    }
}
