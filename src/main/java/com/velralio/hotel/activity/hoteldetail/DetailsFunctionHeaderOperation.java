/*
 * Drives the stay-date and guest-count header of the hotel detail page. initUI inflates the global
 * or mainland date layout and binds its views, and initListener wires the clicks. refresh and
 * updata redraw the dates from the activity's request parameters and may show a first-visit tip
 * bubble. A tap on the date area opens the date picker for a result; handleDatePickerResult checks
 * the returned range, writes it into both the request and order-submit parameters and asks the
 * activity to reload, and the guest dialog does the same for adult count and child ages. The
 * activity's parameter objects are the shared state, so initUI must run before initListener and
 * any refresh.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.HotelDatePickerNewActivity;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.dialogutil.SelectAdultAndChildrenDialog;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.ui.PopupWindowCompat;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.PopupWindowUtilsFor7;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 酒店详情初始入住日期界面部分
 */
public class DetailsFunctionHeaderOperation extends HotelDetailsModel implements View.OnClickListener {

    /**
     * Tapping this area, or the separate check-in and check-out triggers, opens the date picker.
     * It is hidden while no detail response is present, and it is the anchor for the tip popup.
     */
    RelativeLayout checkInOutTrigger = null;
    private TextView dateCountText;
    private TextView checkInDateText;// 入住日期文字
    private TextView checkOutDateText;// 离店日期文字
    private TextView checkInWeekText;// 周几
    private TextView checkOutWeekText;// 周几
    private LinearLayout dateLayout;// 入离日期整个界面

    // 入离成人数
    private View selectPersonView;
    private TextView adultNumText;
    private TextView childrenNumText;

    /**
     * Guest state that seeds the selection dialog: two adults and no children at first. Only the
     * dialog callback changes it; it is not read back from the request parameters.
     */
    private int adultCount = 2;
    private List<Integer> childAges = new ArrayList<Integer>();
    /**
     * The popup is rebuilt on each showCheckInDateTip call, while its content view is inflated
     * once and reused; updateTipVisibility toggles that view, not the popup.
     */
    private PopupWindowCompat checkInTipPopup;
    private View checkInTipView = null;

    public DetailsFunctionHeaderOperation(HotelDetailsActivityNew activity,
            View rootView, HotelDetailsResponseNew hotelDetailsInfo) {
        super(activity, rootView, hotelDetailsInfo);
    }

    @Override
    public void initUI(boolean isBootomGray) {
        if (rootView == null) {
            return;
        }

        // Clearing first keeps a repeated initUI call from stacking a second date layout. The
        // lookups below then find ids inside whichever layout was just added, so both layouts must
        // define them.
        dateLayout = (LinearLayout) rootView.findViewById(R.id.date_layout);
        dateLayout.removeAllViews();
        if (parentActivity.isGlobalHotel()) {
            View globalTimeView = LayoutInflater.from(parentActivity).inflate(
                    R.layout.ih_ht_details_header_inout_global, null);
            dateLayout.addView(globalTimeView);
        } else {
            View mainlandTimeView = LayoutInflater.from(parentActivity).inflate(
                    R.layout.ih_ht_details_header_inout, null);
            dateLayout.addView(mainlandTimeView);
        }

        /* 入离选择区域 */
        checkInOutTrigger = (RelativeLayout) rootView
                .findViewById(R.id.hotel_details_checkin_checkout_trigger);
        dateCountText = (TextView) rootView
                .findViewById(R.id.hotel_detail_date_count);
        checkInDateText = (TextView) rootView
                .findViewById(R.id.hotel_details_checkin_date);
        checkOutDateText = (TextView) rootView
                .findViewById(R.id.hotel_details_checkout_date);
        checkInWeekText = (TextView) rootView
                .findViewById(R.id.hotel_details_checkin_date_weekname);
        checkOutWeekText = (TextView) rootView
                .findViewById(R.id.hotel_details_checkout_date_weekname);

        // 选择成人数
        selectPersonView = rootView.findViewById(R.id.select_person);
        adultNumText = (TextView) rootView.findViewById(R.id.adult_num);
        childrenNumText = (TextView) rootView.findViewById(R.id.children_num);
    }

    @Override
    public void initListener() {
        // Views that initUI did not find are skipped, so calling this before initUI leaves the
        // trigger and the guest view without a listener.
        if (checkInOutTrigger != null) {
            checkInOutTrigger.setOnClickListener(this);
        }
        if (rootView != null) {
            rootView.findViewById(R.id.hotel_details_checkin_trigger)
                    .setOnClickListener(this);
            rootView.findViewById(R.id.hotel_details_checkout_trigger)
                    .setOnClickListener(this);
        }
        if (selectPersonView != null) {
            selectPersonView.setOnClickListener(this);
        }
    }

    @Override
    public void refresh() {
        // Dates are redrawn before the tip is shown, so the popup anchors to a date area that
        // already shows current values.
        updateDates();
        showCheckInDateTip();
    }

    /**
     * 隐藏触发区域
     */
    public void hideTrigger() {
        if (checkInOutTrigger != null) {
            checkInOutTrigger.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部日期
     */
    private void updateDates() {
        if (rootView == null) {
            return;
        }
        // These guards also cover updateCheckInDate and updateCheckOutDate, which read the request
        // parameters and text views without checking for null.
        HotelInfoRequestParam params = parentActivity.getM_requestParams();
        if (params == null) {
            return;
        }
        updateCheckInDate();
        updateCheckOutDate();
        // The night count is put before the nights suffix, so a result of 2 shows as 2晚.
        int dateDay = DateTimeUtils.getNightCount(params.CheckInDate, params.CheckOutDate);
        dateCountText.setText(dateDay + "晚");

    }

    /**
     * 入住时间
     */
    private void updateCheckInDate() {
        HotelInfoRequestParam params = parentActivity.getM_requestParams();
        // The plain date and weekday are set first so they remain when there is no time-zone
        // service; the branches below only replace the label and style.
        String checkin = DateTimeUtils.formatDate(params.CheckInDate);
        checkInDateText.setText(checkin);
        String weekNameIn = CalendarUtils.getWeekName(params.CheckInDate);
        checkInWeekText.setText(weekNameIn);

        if (parentActivity.iHotelTimeZoneService == null) {
            return;
        }

        // A check-in equal to the service's yesterday is an early-morning stay. A clone is moved
        // one day forward for display only: if today is the 15th, a stored check-in of the 14th
        // shows as the 15th with the early-morning label, while params.CheckInDate stays the 14th.
        if (DateTimeUtils.compareDate(params.CheckInDate,
                parentActivity.iHotelTimeZoneService.getYesterday()) == 0) {// 入住日期=凌晨日期(第二天)
            Calendar calendar = (Calendar) params.CheckInDate.clone();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            checkin = DateTimeUtils.formatDate(calendar);
            checkInDateText.setText(checkin);
            checkInWeekText.setText("凌晨");
            highlightCheckInDate();
        } else if (DateTimeUtils.compareDate(params.CheckInDate,
                parentActivity.iHotelTimeZoneService.getToday()) == 0) {// 入住日期=今天
            // Every branch without a highlight resets the style because the same text view is
            // reused; without the reset, an earlier early-morning highlight would persist after
            // the date changes.
            checkInWeekText.setText("今天");
            resetCheckInDateStyle(); // 恢复默认的样式
        } else if (DateTimeUtils.compareDate(params.CheckInDate,
                parentActivity.iHotelTimeZoneService.getTomorrow()) == 0) {// 入住日期=明天
            checkInWeekText.setText("明天");
            resetCheckInDateStyle(); // 恢复默认的样式
        } else {
            String weekNameTmp = CalendarUtils.getWeekName(params.CheckInDate);
            checkInWeekText.setText(weekNameTmp);
            resetCheckInDateStyle(); // 恢复默认的样式
        }
    }

    /**
     * 凌晨高亮
     */
    private void highlightCheckInDate() {
        // The highlight sets the text colour and a background drawable; resetCheckInDateStyle
        // undoes both by restoring the main colour and removing the background.
        checkInWeekText.setTextColor(Color.parseColor("#ffffff"));
        checkInWeekText
                .setBackground(parentActivity.getResources().getDrawable(
                        R.drawable.ih_details_checkin_date_back));
    }

    /**
     * 中午高亮
     */
    private void highlightCheckOutDate() {
        checkOutWeekText.setTextColor(Color.parseColor("#ffffff"));
        checkOutWeekText.setBackground(parentActivity.getResources()
                .getDrawable(R.drawable.ih_details_checkout_date_back));
    }

    /**
     * 恢复默认的样式
     */
    private void resetCheckInDateStyle() {
        checkInWeekText.setTextColor(parentActivity.getResources().getColor(
                R.color.ih_main_color));
        checkInWeekText.setBackground(null);
    }

    /**
     * 恢复默认的样式
     */
    private void resetCheckOutDateStyle() {
        checkOutWeekText.setTextColor(parentActivity.getResources().getColor(
                R.color.ih_main_color));
        checkOutWeekText.setBackground(null);
    }

    /**
     * 离店时间
     */
    private void updateCheckOutDate() {
        HotelInfoRequestParam params = parentActivity.getM_requestParams();
        String checkOut = DateTimeUtils.formatDate(params.CheckOutDate);
        checkOutDateText.setText(checkOut);
        String weekNameOut = CalendarUtils.getWeekName(params.CheckOutDate);
        checkOutWeekText.setText(weekNameOut);

        if (parentActivity.iHotelTimeZoneService == null) {
            return;
        }
        // A check-out equal to the service's today means leaving at noon of the current day and
        // gets the highlighted noon label; unlike check-in, there is no yesterday case here.
        if (DateTimeUtils.compareDate(params.CheckOutDate,
                parentActivity.iHotelTimeZoneService.getToday()) == 0) {// 离店日期=今天
            checkOutWeekText.setText("中午");
            highlightCheckOutDate();
        } else if (DateTimeUtils.compareDate(params.CheckOutDate,
                parentActivity.iHotelTimeZoneService.getTomorrow()) == 0) {// 离店日期=明天
            checkOutWeekText.setText("明天");
            resetCheckOutDateStyle();
        } else {
            String weekNameTmp = CalendarUtils.getWeekName(params.CheckOutDate);
            checkOutWeekText.setText(weekNameTmp);
            resetCheckOutDateStyle();
        }
    }

    /**
     * Writes the guests into each parameter object that is present. The request parameters get the
     * raw adult count, while the submit form's adult number is raised to at least one (0 becomes
     * 1, 3 stays 3).
     */
    public void setGuests(int adultCount, List<Integer> childAges) {
        if (parentActivity == null) {
            return;
        }
        HotelInfoRequestParam params = parentActivity.getM_requestParams();
        if (params != null && params.getInterParams() != null) {
            params.getInterParams().setAdultsNumber(adultCount);
            params.getInterParams().setChildrenAges(childAges);
        }
        HotelOrderSubmitParam submitParams = parentActivity
                .getM_submitParams();
        if (submitParams != null) {
            submitParams.getHotelFillinInfo().adultNum = adultCount == 0 ? 1
                    : adultCount;
            // The submit form keeps the very list object passed in, which is also the one the
            // dialog callback stores in childAges.
            submitParams.getHotelFillinInfo().childAge = childAges;
        }
    }

    /**
     * apply dates
     * 
     * @param params
     */
    public void applyDates(HotelDatepickerParam params) {
        if (parentActivity == null) {
            return;
        }
        HotelInfoRequestParam requestParams = parentActivity
                .getM_requestParams();
        // After this, both parameter objects refer to the picker's own Calendar instances, so a
        // later change to one of those calendars is seen through both.
        if (requestParams != null && params != null) {
            requestParams.CheckInDate = params.checkInDate;
            requestParams.CheckOutDate = params.checkOutDate;

        }
        HotelOrderSubmitParam submitParams = parentActivity
                .getM_submitParams();
        if (submitParams != null && params != null) {
            submitParams.ArriveDate = params.checkInDate;
            submitParams.LeaveDate = params.checkOutDate;
        }

        // Redraws even when params is null, in which case the header simply shows the unchanged
        // dates again.
        updateDates();
    }

    @Override
    public void updata(HotelDetailsResponseNew hotelDetailsInfo) {
        // The response is stored even when null; a null response hides the date trigger instead of
        // refreshing, and a non-null one shows it again and redraws.
        this.m_hotelDetailsInfo = hotelDetailsInfo;
        if (hotelDetailsInfo != null) {
            if (checkInOutTrigger != null) {
                checkInOutTrigger.setVisibility(View.VISIBLE);
            }
            refresh();
        } else {
            if (checkInOutTrigger != null) {
                checkInOutTrigger.setVisibility(View.GONE);
            }
        }
    }

    public void handleDatePickerResult(Intent data) {
        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }
        if (rootView == null) {
            return;
        }
        // Reads the same extra key that onClick puts into the picker intent.
        HotelDatepickerParam params = (HotelDatepickerParam) data
                .getSerializableExtra("HotelDatepickerParam");

        if (params == null) {
            return;
        }

        // The length check runs before the change check. A too-long stay shows a warning that
        // carries the limit and a customer-service phone string, then returns with the current
        // dates untouched.
        if (exceedsMaxStayDays(params)) {
            // Uses the same limit rule as exceedsMaxStayDays: AppConstants.pageSizeDefault when
            // positive, otherwise 20.
            int days = AppConstants.pageSizeDefault > 0 ? AppConstants.pageSizeDefault
                    : 20;
            DialogUtils
                    .showDialog(parentActivity, null,
                            String.format(
                                    parentActivity.getResources().getString(
                                            R.string.ih_date_warning_days),
                                    days,
                                    parentActivity
                                            .getResources()
                                            .getString(
                                                    R.string.ih_hotel_customer_service_telephone_show)));

            return;
        } else {
            HotelInfoRequestParam requestParams = parentActivity
                    .getM_requestParams();

            // A check-in or check-out date that differs from the current one counts as a change.
            if (CalendarUtils.getDayInterval(requestParams.CheckInDate,
                    params.checkInDate) != 0
                    || CalendarUtils
                            .getDayInterval(requestParams.CheckOutDate, params.checkOutDate) != 0) {
                // A date change clears the selected room-type filters; if neither date changed,
                // nothing below runs, so the filters stay and no reload happens.
                List<FilterItemResult> list = parentActivity
                        .getSelectedRoomtypeFilterlist();
                if (list != null) {
                    list.clear();

                }
                // Check-in time is cleared only when check-in is after today, so a same-day
                // check-in keeps its time of day; check-out is always cleared.
                if (CalendarUtils.getDayInterval(CalendarUtils.getToday(),
                        params.checkInDate) > 0) {
                    HotelUtils.clearTime(params.checkInDate);
                }
                HotelUtils.clearTime(params.checkOutDate);

                // applyDates must come before saveSearchDates, which reads the request parameters
                // and so saves the new dates; refreshData then reloads the page with them.
                applyDates(params);

                HotelSearchUtils.saveSearchDates(requestParams.CheckInDate,
                        requestParams.CheckOutDate);
                parentActivity.refreshData();
            }
        }
    }

    /**
     * 检验是否超过了最大离店天数
     */
    private boolean exceedsMaxStayDays(HotelDatepickerParam param) {
        // The param's own Calendar objects, not copies, are handed to clearTime, so whatever it
        // changes is also seen by the caller and later by applyDates.
        Calendar checkInDate = null;
        if (param.checkInDate != null) {
            checkInDate = param.checkInDate;
            HotelUtils.clearTime(checkInDate);
        }

        Calendar checkOutDate = null;
        if (param.checkOutDate != null) {
            checkOutDate = param.checkOutDate;
            HotelUtils.clearTime(checkOutDate);

            // The interval is compared only when a check-out date exists. With a limit of 20, a
            // 20-night stay passes and a 21-night stay returns true.
            int duration = CalendarUtils.getDayInterval(checkInDate,
                    checkOutDate);
            int maxDays = 20;
            if (AppConstants.pageSizeDefault > 0) {
                maxDays = AppConstants.pageSizeDefault;
            }
            if (duration > maxDays) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (parentActivity == null || rootView == null) {
            return;
        }
        // A locked window ignores every click here, for both the date area and the guest selector.
        if (parentActivity.isWindowLocked())
            return;
        // All three date views share one path, which opens the picker seeded with the current
        // dates, the current time as start, a 90-day selectable range and the request's city id.
        if (v.getId() == R.id.hotel_details_checkin_checkout_trigger
                || v.getId() == R.id.hotel_details_checkin_trigger
                || v.getId() == R.id.hotel_details_checkout_trigger) {
            HotelInfoRequestParam requestParams = parentActivity
                    .getM_requestParams();
            if (requestParams == null) {
                return;
            }

            Bundle bundle = new Bundle();
            HotelDatepickerParam params = new HotelDatepickerParam();
            params.checkInDate = requestParams.CheckInDate;
            params.checkOutDate = requestParams.CheckOutDate;
            params.startDate = DateTimeUtils.getCurrentCalendar();
            params.dateRange = 90;
            params.regionId = requestParams.CityID;

            bundle.putSerializable("HotelDatepickerParam", params);

            Intent i = new Intent();
            i.putExtras(bundle);
            i.setClass(parentActivity, HotelDatePickerNewActivity.class);

            // The result comes back under ACTIVITY_SELECT_CHECKIN_CHECKOUT_DATE; the slide-down
            // enter animation is set straight after the start call so that it applies to this
            // transition.
            parentActivity.startActivityForResult(i, HotelDetailsActivityNew.ACTIVITY_SELECT_CHECKIN_CHECKOUT_DATE);
            parentActivity.overridePendingTransition(R.anim.ih_activity_down_in,
                    0);
            // Each tap sends two tracking events: one with the hotel id as a key-value pair and
            // one carrying it inside an InfoEvent.
            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage",
                    "checkindate", "hid", requestParams.HotelId);
            InfoEvent event = new InfoEvent();
            event.put("hid", requestParams.HotelId);
            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage",
                    "time", event);
        } else if (v.getId() == R.id.select_person) {
            HotelProjecMarktTools.trackEvent(parentActivity, "hotelDetailPage",
                    "number-of-guest");
            // The dialog opens with the current guest state. Its callback updates both labels and
            // fields, pushes the values through setGuests and reloads the page; childAges then
            // holds the list the dialog handed back.
            new SelectAdultAndChildrenDialog(v.getContext(), adultCount,
                    childAges, new SelectAdultAndChildrenDialog.SelectAdultCallBack() {
                        @Override
                        public void callBack(int adultNum, List<Integer> childAges) {
                            adultNumText.setText(adultNum + " 成人");
                            adultCount = adultNum;
                            DetailsFunctionHeaderOperation.this.childAges = childAges;
                            childrenNumText.setText(childAges.size() + " 儿童");
                            setGuests(adultCount, childAges);
                            parentActivity.refreshData();
                        }
                    }).show();
        }
    }

    /**
     * 获取第一次进入详情页的tip显示偏移量值
     */
    public float getTipOffset() {
        // Returns 0 without an activity, without resources or without a date trigger. Otherwise it
        // returns the sum of the two dimension resources in pixels.
        if (parentActivity == null) {
            return 0;
        }

        if (parentActivity.getResources() == null) {
            return 0;
        }

        float offset = 0;
        float spaceHeight = parentActivity.getResources().getDimension(
                R.dimen.ih_dimens_10_dp);
        // 入离日期
        if (checkInOutTrigger != null) {
            float triggerHeightTwo = parentActivity.getResources().getDimension(
                    R.dimen.ih_dimens_44_dp);
            offset = spaceHeight + triggerHeightTwo;
        }
        return offset;
    }

    /**
     * 第一次进入显示浮层
     */
    public void showCheckInDateTip() {
        // The tip shows only while the activity's first-visit flag allows it and the activity is
        // still alive.
        if (parentActivity == null || parentActivity.isFinishing()
                || !parentActivity.isShowCheckInDateTip()) {
            return;
        }

        if (null == checkInTipView) {

            checkInTipView = LayoutInflater.from(parentActivity).inflate(
                    R.layout.ih_hotel_details_header_date_tip, null);
        }
        // The previous popup reference is dropped and a new popup is built on each call.
        if (checkInTipPopup != null) {
            checkInTipPopup = null;
        }
        try {
            checkInTipPopup = new PopupWindowCompat(checkInTipView,
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
            checkInTipPopup.setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            // With both touch flags off, the popup does not take touches, so the page below stays
            // usable while the tip is on screen.
            checkInTipPopup.setOutsideTouchable(false);
            checkInTipPopup.setTouchable(false);
            checkInTipPopup.setAnimationStyle(0);
            // Placed below the date trigger, shifted 38dp to the right and 13dp up, with both
            // offsets converted to pixels.
            PopupWindowUtilsFor7.showAsDropDown(checkInTipPopup, checkInOutTrigger,
                    HotelUtils.dip2px(parentActivity, 38.0F),
                    -HotelUtils.dip2px(parentActivity, 13.0F));

            AnimatorSet mAnimatorSet = new AnimatorSet();
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(checkInTipView,
                    "alpha", new float[] {
                            0.0F,
                            1.0F
                    });
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(checkInTipView,
                    "alpha", new float[] {
                            1.0F,
                            0.0F
                    });

            // Both animators start together. The fade-in takes 25 ms, and the fade-out waits 2950
            // ms before its own 25 ms, so the tip is visible for about 2975 ms before the end
            // listener dismisses the popup.
            showAnimator.setDuration(25);
            hideAnimator.setDuration(25).setStartDelay(2950);

            mAnimatorSet.play(showAnimator).with(hideAnimator);

            mAnimatorSet.start();

            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissCheckInDateTip();

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
        } catch (Exception e) {
            LogWriter.logError("setCheckInDateTip", "", e);
        }
    }

    /**
     * 隐藏详情界面日期选择区域浮层
     */
    public void dismissCheckInDateTip() {
        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }
        // Only a popup that is still showing is dismissed and cleared; a second call, or a call
        // after the fade-out, changes nothing.
        if (checkInTipPopup != null && checkInTipPopup.isShowing()) {
            checkInTipPopup.dismiss();
            checkInTipPopup = null;
        }
    }

    /**
     * 根据日期框在屏幕的位置来动态显示或隐藏日期气泡提示，规则是：meta bar下边界高于或等于日期框上边界
     */
    public void updateTipVisibility() {
        try {
            if (checkInOutTrigger == null) {
                return;
            }

            if (parentActivity == null || parentActivity.isFinishing()) {
                return;
            }

            // Acts only while the popup is showing. It toggles the content view rather than the
            // popup, so the tip can reappear when the page scrolls back.
            if (checkInTipView == null || checkInTipPopup == null
                    || !checkInTipPopup.isShowing()) {
                return;
            }
            int[] location = new int[2];
            checkInOutTrigger.getLocationOnScreen(location);
            // The threshold is 78dp plus the status bar height. At density 2 with a 48 px status
            // bar it is 156 + 48 = 204 px, so a trigger top at 200 px hides the tip and one at 210
            // px shows it again.
            if (location[1] <= HotelUtils.dip2px(parentActivity, 78.0F) + HotelUtils.getStatusBarHeight(parentActivity)) {
                checkInTipView.setVisibility(View.GONE);
            } else {
                if (checkInTipView.getVisibility() != View.VISIBLE) {
                    checkInTipView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            LogWriter.logError("showHideCheckInTip", "", e);
        }
    }
}
