/*
 * Handles coupon and login-promotion behaviour for a hotel detail screen as a module attached to
 * the parent activity. requestEncourageCoupon sends a tagged coupon-popup request for logged-in
 * users, and the two handle*CouponResp methods parse a reply into the shared couponPopup field.
 * Based on the activity's login tip type and the detail response's enhance type, they open a
 * coupon page, reload products, or post a delayed message. showCouponPage consumes couponPopup,
 * and a second path shows an extra entrance image and a VIP popup whose claim request has its
 * reply applied by handleBonusForEnhanceCouponResp.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.CouponPopupResp;
import com.velralio.hotel.entity.GetBonusForEnhanceCouponResp;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.interfaces.HotelExtraReutrnListener;
import com.velralio.hotel.request.CouponPopupReq;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.TEWebViewUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.StringUtils;
import com.qualerel.urlroute.URLBridge;

import java.util.ArrayList;

/**
 * 详情页优惠券相关的处理
 */

public class DetailsFunctionUserQuan extends HotelDetailsModel implements View.OnClickListener {

    /**
     * Written by both response handlers and read by showCouponPage, which sets it to null after
     * starting a web view so the same URL is not opened twice; the normal-coupon window path
     * leaves it set.
     */
    private CouponPopupResp couponPopup;

    public DetailsFunctionUserQuan(HotelDetailsActivityNew hotelParent,
                                   View pv, HotelDetailsResponseNew hotelDetailsInfo) {
        super(hotelParent, pv, hotelDetailsInfo);
    }

    @Override
    public void refresh() {

    }


    @Override
    public void initListener() {
    }

    @Override
    public void initUI(boolean forceRefresh) {
        if (rootView != null) {
            if (forceRefresh) {
            }
        }
    }


    @Override
    public void updata(HotelDetailsResponseNew modelNew) {
        // The field is replaced even when the new response is null; later checks on
        // m_hotelDetailsInfo then fall through, and refresh runs only for non-null data.
        this.m_hotelDetailsInfo = modelNew;
        if (m_hotelDetailsInfo != null) {
            refresh();
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped while the activity reports its window as locked, or when the module
        // has no parent or root view.
        if (parentActivity == null || rootView == null || parentActivity.isWindowLocked()) {
            return;
        }

        switch (v.getId()) {
            case R.id.hotel_search_hour_room:
            default:
                break;
        }
    }


    /**
     * 申请浮层优惠券信息
     */
    public void requestEncourageCoupon() {
        if (parentActivity == null) {
            return;
        }
        // Logged-out users get no request at all, so neither response handler runs for them from
        // this call.
        if (!User.getInstance().isLogin()) {
            return;
        }
        HotelOrderSubmitParam submitParams = parentActivity.getM_submitParams();
        try {
            CouponPopupReq couponPopupReq = new CouponPopupReq();
            couponPopupReq.localPage = "hotelDetail";
            couponPopupReq.appLoginTipType = parentActivity.getAppLoginTipType();//0不展示app登录提示，1展示app登录提示
            // Without submit params the hotel id, name, city and dates stay unset, but the request
            // is still sent.
            if (submitParams != null) {
                couponPopupReq.hotelid = submitParams.HotelId;
                couponPopupReq.name = submitParams.HotelName;
                couponPopupReq.searchCity = submitParams.cityId;
                // Arrival and leave dates go out as text in the "yyyy-MM-dd HH:mm:ss" pattern, not
                // as raw date values.
                couponPopupReq.startDate = HotelUtils.formatDate(
                        "yyyy-MM-dd HH:mm:ss", submitParams.getArriveDate());
                couponPopupReq.endDate = HotelUtils.formatDate(
                        "yyyy-MM-dd HH:mm:ss",
                        submitParams.getLeaveDate());
            }
            couponPopupReq.newDetailValue = 2;
            // The tag is how the response is routed back to this module; it must match the
            // activity's response dispatch.
            couponPopupReq.setTag(HotelDetailsActivityNew.JSONTASK_GET_ENCOURAGE_COUPON_POP);
            parentActivity.requestHttp(couponPopupReq,
                    HotelAPI.getcouponPopup, StringResponse.class, false);
        } catch (Exception e) {
            // Any failure while building or sending is logged and swallowed; the caller gets no
            // signal.
            LogWriter.logError("HotelDetailsActivity", "reqEncourageCoupon", e);
        }
    }


    /**
     * app登录提示，type=2增强弱登，0一般弱登, 1一般强登
     *
     * @param jsonObj
     */
    public void handleEnhanceCouponResp(JSONObject jsonObj) {
        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }
        try {
            // Fastjson maps the reply onto CouponPopupResp; a JSONException here skips every
            // branch and is only logged.
            couponPopup = JSON.toJavaObject(jsonObj,
                    CouponPopupResp.class);
            // A non-zero tip type first hands the parsed popup to the header module, then applies
            // at most one of three cases. Each of the three resets the tip type to 0; if none
            // matches, for example promoteLoginShow true with promoteLoginType 1, the type stays
            // unchanged.
            if (parentActivity.getAppLoginTipTypeInt() != 0) {
                if (parentActivity.getFunctionHeaderUser() != null) {
                    parentActivity.getFunctionHeaderUser().dispatchCouponPopup(couponPopup);
                }
                // The popup URL case wins over the provider URL: show true with a blank url but a
                // provider URL set falls to the second case.
                if (couponPopup != null && couponPopup.show
                        && HotelUtils.isNotBlank(couponPopup.url)) {
                    //活动优惠弹层
                    parentActivity.setAppLoginTipType(0);
                    showCouponPage();
                } else if (couponPopup != null && !StringUtils.isEmpty(couponPopup.redpacketProviderUrl)) {
                    //第三方活动优惠
                    parentActivity.setAppLoginTipType(0);
                    showCouponPage();
                } else if (couponPopup == null || !couponPopup.promoteLoginShow || couponPopup.promoteLoginType == 2) {
                    if (parentActivity.getAppLoginTipTypeInt() != 0) {
                        if (parentActivity.getFunctionHeaderUser() != null) {
                            // Marks the header module to request red packets again, reloads
                            // products, and clears the static refresh-interception flag.
                            parentActivity.getFunctionHeaderUser().setNeedRedPacketRequest(true);
                        }
                        parentActivity.productRequest();
                        HotelDetailsActivityNew.setIsNeedInterceptRefresh(false);    //可以进入登录页了
                    }
                    parentActivity.setAppLoginTipType(0);
                }


            } else if (m_hotelDetailsInfo != null
                    && (m_hotelDetailsInfo.getEnHanceType() != 1
                    || !parentActivity.isShowExtraEntranceIv())) {    //登录成功后，优惠提示
                showCouponPage();
            } else {   //一般强登的处理
                // Instead of showing anything now, this posts HANDLE_ENCOURAGEC_COUPON to the
                // activity with a 300 ms delay.
                Message message = new Message();
                message.what = parentActivity.HANDLE_ENCOURAGEC_COUPON;
                parentActivity.sendMessageDelay(message, 300);

            }
        } catch (JSONException e) {
            // Only JSONException is caught; other runtime exceptions from the branches propagate
            // to the caller.
            LogWriter.logError("HotelDetailsActivity", "", e);
        }

    }

    /**
     * 0一般弱登
     *
     * @param jsonObj
     */
    public void handleNormalCouponResp(JSONObject jsonObj) {
        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }
        try {
            couponPopup = JSON.toJavaObject(jsonObj,
                    CouponPopupResp.class);
            // Same decision order as handleEnhanceCouponResp, except that the second case needs a
            // non-empty normal coupon list rather than a provider URL.
            if (parentActivity.getAppLoginTipTypeInt() != 0) {
                if (parentActivity.getFunctionHeaderUser() != null) {
                    parentActivity.getFunctionHeaderUser().dispatchCouponPopup(couponPopup);
                }
                if (couponPopup != null && couponPopup.show
                        && HotelUtils.isNotBlank(couponPopup.url)) {
                    //活动优惠弹层
                    parentActivity.setAppLoginTipType(0);
                    showCouponPage();
                } else if (couponPopup != null && couponPopup.noramlCoupons != null && couponPopup.noramlCoupons.size() > 0) {
                    //多个一般弱登优惠
                    parentActivity.setAppLoginTipType(0);
                    // Even with a list present, showCouponPage still prefers a popup URL or
                    // provider URL if one is set.
                    showCouponPage();
                } else if (couponPopup == null || !couponPopup.promoteLoginShow || couponPopup.promoteLoginType == 2) {
                    if (parentActivity.getAppLoginTipTypeInt() != 0) {
                        if (parentActivity.getFunctionHeaderUser() != null) {
                            parentActivity.getFunctionHeaderUser().setNeedRedPacketRequest(true);
                        }
                        parentActivity.productRequest();
                        HotelDetailsActivityNew.setIsNeedInterceptRefresh(false);    //可以进入登录页了
                    }
                    parentActivity.setAppLoginTipType(0);
                }


            } else if (m_hotelDetailsInfo != null
                    && (m_hotelDetailsInfo.getEnHanceType() != 1
                    || !parentActivity.isShowExtraEntranceIv())) {    //登录成功后，优惠提示
                showCouponPage();
            } else {   //一般弱登的处理
                Message message = new Message();
                message.what = parentActivity.HANDLE_ENCOURAGEC_COUPON;
                parentActivity.sendMessageDelay(message, 300);

            }
        } catch (JSONException e) {
            LogWriter.logError("HotelDetailsActivity", "", e);
        }

    }

    /**
     * Opens at most one coupon UI in priority order: popup URL, then redpacket provider URL (only
     * when the application context check passes), then normal coupon list. Both web view paths
     * share the request code ACTIVITY_ENCOURAGE_COUPON_POP.
     */
    public void showCouponPage() {
        // Without a usable context, the provider URL is not handled.
        if (HotelUtils.isContextNotNull(parentActivity.getApplicationContext())) {
            if (couponPopup != null && couponPopup.show
                    && HotelUtils.isNotBlank(couponPopup.url)) {
                // The popup URL opens in the web view activity for a result, so the activity
                // receives ACTIVITY_ENCOURAGE_COUPON_POP when it closes.
                Intent intent = new Intent(parentActivity,
                        TEWebViewUtils.class);
                intent.putExtra("webview_url", couponPopup.url);
                parentActivity.startActivityForResult(intent,
                        HotelDetailsActivityNew.ACTIVITY_ENCOURAGE_COUPON_POP);
                // Clearing here stops a repeat open on the next call, and the return skips the
                // lower-priority cases.
                couponPopup = null;
                return;
            } else if (couponPopup != null
                    && !StringUtils.isEmpty(couponPopup.redpacketProviderUrl)) {
                Intent intent = new Intent(parentActivity,
                        TEWebViewUtils.class);
                intent.putExtra("webview_url", couponPopup.redpacketProviderUrl);
                parentActivity.startActivityForResult(intent,
                        HotelDetailsActivityNew.ACTIVITY_ENCOURAGE_COUPON_POP);
                couponPopup = null;
                return;
            } else if (couponPopup != null && couponPopup.noramlCoupons != null && couponPopup.noramlCoupons.size() > 0) {
                // couponPopup is not cleared on this path, so another call shows the red-package
                // window again.
                showNormalCoupons();
            }
        } else {
            // This fallback opens the popup URL through openWebViewWithArgs instead of
            // startActivityForResult, so no request code comes back, and the provider URL case is
            // skipped.
            if (couponPopup != null && couponPopup.show
                    && HotelUtils.isNotBlank(couponPopup.url)) {

                HotelUtils.openWebViewWithArgs(parentActivity, couponPopup.url, "", 28, false, true);
                couponPopup = null;
                return;
            } else if (couponPopup != null && couponPopup.noramlCoupons != null && couponPopup.noramlCoupons.size() > 0) {
                showNormalCoupons();
            }
        }

    }

    private void showNormalCoupons() {
        // Callers check that couponPopup and its non-empty list exist first, since the list is
        // read here without a null check. The window is centred over the activity's decor view.
        HotelGetRedPackageWindow redpackageWindow = new HotelGetRedPackageWindow(parentActivity, couponPopup.noramlCoupons);
        redpackageWindow.showAtLocation(parentActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        redpackageWindow.setReturnListener(new HotelGetRedPackageWindow.HotelGetRedPackageListener() {
            @Override
            public void onRefresh() {
                // Closing with refresh repeats the handlers' fallback steps: red-packet re-request
                // flag, product reload, and clearing the interception flag.
                if (parentActivity.getFunctionHeaderUser() != null) {
                    parentActivity.getFunctionHeaderUser().setNeedRedPacketRequest(true);
                }
                parentActivity.productRequest();
                HotelDetailsActivityNew.setIsNeedInterceptRefresh(false);    //可以进入登录页了
            }
        });
    }

    /**
     * 强登增加一级入口
     */
    public void updateExtraEntranceVisibility() {
        // Returns early if there is no entrance image to show or hide.
        if (parentActivity == null || parentActivity.isFinishing() || parentActivity.getmHotelExtraEntranceIv() == null) {
            return;
        }
        // Enhance types other than 0 and 2 show the entrance and hide the login module's bottom
        // area. For example, type 1 shows it, while type 2 or a null detail response hides it.
        if (m_hotelDetailsInfo != null
                && m_hotelDetailsInfo.getEnHanceType() != 0
                && m_hotelDetailsInfo.getEnHanceType() != 2) {
            if (parentActivity.getHotelLoginModule() != null) {
                parentActivity.getHotelLoginModule().setBottomVisible(false);
            }
            parentActivity.getmHotelExtraEntranceIv().setVisibility(
                    View.VISIBLE);
            // While the static HotelConstants.defaultEnabled stays true, each call with type 1
            // clicks the entrance and marks it shown; showVipPopup sets that flag to false at its
            // end.
            if (m_hotelDetailsInfo.getEnHanceType() == 1 && HotelConstants.defaultEnabled) {
                parentActivity.getmHotelExtraEntranceIv().performClick();
                parentActivity.setShowExtraEntranceIv(true);
            }
        } else {
            parentActivity.getmHotelExtraEntranceIv().setVisibility(
                    View.GONE);
        }

    }

    /**
     * 调整入口图片的边距（较大的右侧偏移）
     */
    public void adjustExtraEntranceMarginLarge() {
        ImageView ImageView = parentActivity.getmHotelExtraEntranceIv();
        if (ImageView != null && ImageView.getVisibility() == View.VISIBLE) {
            // This assumes the image sits in a RelativeLayout. A negative 40 dp right margin
            // pushes it partly past the right edge, and the 210 dp bottom margin lifts it.
            RelativeLayout.LayoutParams marginParams = (android.widget.RelativeLayout.LayoutParams) ImageView.getLayoutParams();
            marginParams.setMargins(0, 0, -HotelUtils.dipToPx(parentActivity, 40), HotelUtils.dipToPx(parentActivity, 210));
            ImageView.requestLayout();
        }

    }


    public void adjustExtraEntranceMarginSmall() {
        ImageView ImageView = parentActivity.getmHotelExtraEntranceIv();
        if (ImageView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams marginParams = (android.widget.RelativeLayout.LayoutParams) ImageView.getLayoutParams();
            // Same adjustment as the large variant, but with a smaller negative right margin of 15
            // dp.
            marginParams.setMargins(0, 0, -HotelUtils.dipToPx(parentActivity, 15), HotelUtils.dipToPx(parentActivity, 210));
            ImageView.requestLayout();
        }

    }

    /**
     * 点击展示增强弱登弹出界面
     */
    public void showVipPopup() {
        // Without a popup window nothing happens, not even hiding the entrance or clearing
        // defaultEnabled.
        if (parentActivity == null || parentActivity.isFinishing() || parentActivity.getVipPopupWindow() == null) {
            return;
        }
        if (parentActivity.getmHotelExtraEntranceIv() != null) {
            parentActivity.getmHotelExtraEntranceIv().setVisibility(View.GONE);
        }
        // At least two descriptions are needed: index 0 becomes the title and index 1 the text.
        // With one or none the popup is not shown, but the entrance stays hidden and the flags
        // below still change.
        ArrayList<String> enhanceDesList = m_hotelDetailsInfo.getEnhanceDes();
        if (enhanceDesList != null && enhanceDesList.size() > 1) {
            // The action button is shown only for enhance type 1.
            parentActivity.getVipPopupWindow().setHotelExtraTittle(enhanceDesList.get(0))
                    .setHotelExtraDes(enhanceDesList.get(1))
                    .isShowButton(m_hotelDetailsInfo.getEnHanceType() == 1)
                    .setReturnListener(new HotelExtraReutrnListener() {
                        @Override
                        public void onVipRefresh() {
                            // After a refresh the products reload, the entrance flag clears, and
                            // any held couponPopup gets its chance to open.
                            parentActivity.productRequest();
                            parentActivity.setShowExtraEntranceIv(false);
                            showCouponPage();
                        }

                        @Override
                        public void onVipDismiss() {

                            if (m_hotelDetailsInfo.getEnHanceType() == 2) { //一门到底，不再展示
                                if (parentActivity.getmHotelExtraEntranceIv() != null) {
                                    parentActivity.getmHotelExtraEntranceIv().setVisibility(View.GONE);
                                }
                            } else {
                                // Any type other than 2 brings the entrance image back after the
                                // popup is dismissed.
                                if (parentActivity.getmHotelExtraEntranceIv() != null) {
                                    parentActivity.getmHotelExtraEntranceIv().setVisibility(View.VISIBLE);
                                }
                            }

                            // Both close paths clear the shown flag before trying the coupon page,
                            // which keeps the handlers' tip-type-0 check from routing to the
                            // delayed message.
                            parentActivity.setShowExtraEntranceIv(false);
                            showCouponPage();
                        }

                        @Override
                        public void onReqExtraReturn() {

                            //未登录时跳转到登录页
                            if (!User.getInstance().isLogin()) {
                                // Logged-out users have the static interception flag cleared, are
                                // routed to login with jump code 8, and have the stored last page
                                // cleared. Logged-in users claim the bonus instead, and the event
                                // is tracked either way.
                                HotelDetailsActivityNew.isNeedInterceptRefresh = false;
                                URLBridge.createInnerRouter("account", "login").withJumpCode(8).openContext(parentActivity);
                                HotelLastPagePreferencesUtils.clearLastPage(parentActivity);
                            } else {    //领取优惠券
                                requestBonusForEnhanceCoupon();
                            }

                            HotelProjecMarktTools.trackEvent(parentActivity,
                                    "hotelListPage", "getpromotion");
                        }
                    }).displayHotelExtra();
        }
        // Cleared whether or not the popup was displayed, so updateExtraEntranceVisibility stops
        // auto-clicking afterwards.
        HotelConstants.defaultEnabled = false;
        HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage",
                "promotionLiMao");
    }

    /**
     * 领取优惠券---->强登成功后
     */
    private void requestBonusForEnhanceCoupon() {
        if (parentActivity == null) {
            return;
        }
        JSONObject json = new JSONObject();
        // The claim always sends the same fixed activity id as its only JSON parameter.
        json.put("activityId", "1110");

        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam(json);
        // Tag 17 is what lets the reply be told apart from the coupon-popup request when it comes
        // back to the activity.
        requestOption.setTag(17);
        parentActivity.requestHttp(requestOption, HotelAPI.getBonusForEnhanceCouponActivity, StringResponse.class, true);

    }

    /**
     * 领取优惠券成功信息
     *
     * @param jsonObj
     */
    public void handleBonusForEnhanceCouponResp(JSONObject jsonObj) {
        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }

        // The reply is re-serialised to a string and parsed into the bonus response type.
        GetBonusForEnhanceCouponResp bonusForEnhanceCouponResp = JSONObject.parseObject(jsonObj.toString(), GetBonusForEnhanceCouponResp.class);
        //[0]表示提示语，[1]表示详情
        if (bonusForEnhanceCouponResp != null && bonusForEnhanceCouponResp.getRecieveSuccessDes() != null && bonusForEnhanceCouponResp.getRecieveSuccessDes().size() > 1
                && parentActivity.getVipPopupWindow() != null) {
            // Only with at least two success descriptions and a popup window present: this marks
            // the hotel list for refresh and replaces the popup text with hint and detail.
            parentActivity.getVipPopupWindow().setIsNeedRefreshHotelList(true).refreshHotelExtraDes(bonusForEnhanceCouponResp.getRecieveSuccessDes().get(0), bonusForEnhanceCouponResp.getRecieveSuccessDes().get(1), false);
        }

    }
}
