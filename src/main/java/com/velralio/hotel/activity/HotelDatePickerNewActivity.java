/*
 * Hosts a slide-up calendar where the user picks hotel check-in and check-out dates, then returns
 * the chosen pair to the caller and closes. initContentView binds the views and reads a
 * HotelDatepickerParam from the intent, either as a JSON string or as a Serializable. It then
 * starts the slide-in animation, sets the night limit and starts an IHotelTimeZoneService, whose
 * acquireLocalTime callback re-anchors startDate and rebuilds the calendar through setData.
 * setData and initDate hand the range and a listener to DatePickerRecyclerView, and the listener
 * writes checkinDate and checkoutDate back into shared fields. The header views and the top hint
 * are rebuilt from those fields and from the service's today, yesterday and tomorrow.
 */
package com.velralio.hotel.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.lib.ui.view.calendar.CalendarHttpUtil;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.calendar.DatePickerRecyclerView;
import com.velralio.lib.ui.view.calendar.GetStatutoryHoliday;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.lib.ui.view.calendar.OnDatePickerListener;
import com.velralio.lib.ui.view.calendar.WeekHeaderView;
import com.velralio.utils.HotelMergeUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

/**
 * The activity registers itself with IHotelTimeZoneService as the IAcquireLocalTime receiver, so
 * acquireLocalTime is where the local day reaches the calendar.
 */
public class HotelDatePickerNewActivity extends PluginBaseActivity
        implements IHotelTimeZoneService.IAcquireLocalTime {
    private static final int MAX_RANGE_MONTH_GLOBAL = 11; //全球化至少是一年的：当前+11
    /**
     * A domestic range runs from the start month through 5 more months. For example, a start in
     * March gives August, and the range ends on August 31.
     */
    private static final int MAX_RANGE_MONTH_INTERN = 5;
    private TextView topHintTv;
    private TextView checkinDateTv;
    private TextView checkinWeekdayTv;
    private TextView totalNightTv;
    private TextView checkoutDateTv;
    private TextView checkoutWeekdayTv;
    private LinearLayout hotel_date_picker_calendar;
    private ImageView checkinTagImg;
    private ImageView checkoutTagImg;
    private WeekHeaderView weekHeaderView;
    private boolean pickerFromCheckout; //用户选区选择入住还是离店。
    private DatePickerRecyclerView datepickerRecyclerView;
    /**
     * Upper bound on nights for one booking, checked in onDateRangePicked. initMaxDay may replace
     * it.
     */
    private int maxDay = 20;
    /**
     * Compared with CalendarUtils.getIntervalDays to form the boolean that onDateRangePicked
     * returns.
     */
    private int maxDays = 365;
    private IHotelTimeZoneService iHotelTimeZoneService;//处理全球化的时区逻辑
    /**
     * When non-empty, this text wins over every computed hint in setTopHint.
     */
    private String dateTip;
    /**
     * Message code that CountDownHandler treats as the request to finish the activity.
     */
    private static final int finishSelf = 1001;
    /**
     * First selectable day of the calendar. It stays null until setData first runs, and
     * acquireLocalTime replaces it.
     */
    private Calendar startDate;
    /**
     * Current selection. onDatePicked sets checkoutDate to null between the check-in tap and the
     * check-out tap.
     */
    private Calendar checkinDate;
    private Calendar checkoutDate;
    /**
     * Passed to IHotelTimeZoneService.start to fetch local time for the hotel's region.
     */
    private String regionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ih_hotel_new_date_picker_civil);
        topHintTv = (TextView) findViewById(R.id.topHintTv);
        checkinDateTv = (TextView) findViewById(R.id.hotel_date_picker_checkin_date);
        checkinWeekdayTv = (TextView) findViewById(R.id.hotel_date_picker_checkin_weekday);
        totalNightTv = (TextView) findViewById(R.id.hotel_date_picker_total_night);
        checkoutDateTv = (TextView) findViewById(R.id.hotel_date_picker_checkout_date);
        checkoutWeekdayTv = (TextView) findViewById(R.id.hotel_date_picker_checkout_weekday);
        hotel_date_picker_calendar = (LinearLayout) findViewById(R.id.hotel_date_picker_calendar);
        checkinTagImg = (ImageView) findViewById(R.id.hotel_date_picker_checkin_tag);
        checkoutTagImg = (ImageView) findViewById(R.id.hotel_date_picker_checkout_tag);
        weekHeaderView = (WeekHeaderView) findViewById(R.id.weekheadView);
        datepickerRecyclerView = (DatePickerRecyclerView) findViewById(R.id.datepickerview_hotel_civil);
        if (weekHeaderView != null) {
            weekHeaderView.invalidate();
        }
        // updateInternalView dereferences topHintTv and hotel_date_picker_calendar without a null
        // check, so it must run after the findViewById calls.
        updateInternalView();
        // This already calls setData. The time-zone service does not exist yet, so the first hint
        // uses the local-time fallback (unless dateTip is set) and the header is not filled until
        // acquireLocalTime.
        getIntentHotelDatepickerParam(this, "extra_indexfrom");
        startAnim();
        initMaxDay();
        // Runs after the intent is read so that regionId is already set.
        requestHttpTimeZone(regionId);
        // A tap on the root closes at once through finish, without the 1000 ms delay that
        // finishAnim adds.
        findViewById(R.id.hotel_date_picker_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Because this sits inside finish, every close path, including the delayed one from
        // CountDownHandler, plays ih_activity_down_out with no enter animation.
        overridePendingTransition(0, R.anim.ih_activity_down_out);
    }

    public void getIntentHotelDatepickerParam(Activity activity, String extraString) {
        // dateTip is read from the intent in both formats.
        dateTip = getIntent().getStringExtra("dateTip");
        HotelDatepickerParam params = null;
        try {
            // When the boolean extra is true, the param arrives as a JSON string. Otherwise it
            // arrives as a Serializable object under the same key.
            if (activity.getIntent().getBooleanExtra(extraString, false)) {
                String hotelDatepickerParamStr = activity.getIntent().getStringExtra("HotelDatepickerParam");
                if (!TextUtils.isEmpty(hotelDatepickerParamStr)) {
                    params = new Gson().fromJson(hotelDatepickerParamStr, HotelDatepickerParam.class);
                    // After Gson builds the object, fastjson re-reads the year, month and
                    // dayOfMonth of each date and writes them onto the Gson-built Calendars. The
                    // month is applied straight to Calendar.MONTH, so it is zero-based (0 is
                    // January).
                    JSONObject jsonObject = JSONObject.parseObject(hotelDatepickerParamStr);
                    JSONObject checkOutDate = jsonObject.getJSONObject("checkOutDate");
                    params.checkOutDate.set(Calendar.YEAR, checkOutDate.getIntValue("year"));
                    params.checkOutDate.set(Calendar.MONTH, checkOutDate.getIntValue("month"));
                    params.checkOutDate.set(Calendar.DAY_OF_MONTH, checkOutDate.getIntValue("dayOfMonth"));
                    JSONObject checkInDate = jsonObject.getJSONObject("checkInDate");
                    params.checkInDate.set(Calendar.YEAR, checkInDate.getIntValue("year"));
                    params.checkInDate.set(Calendar.MONTH, checkInDate.getIntValue("month"));
                    params.checkInDate.set(Calendar.DAY_OF_MONTH, checkInDate.getIntValue("dayOfMonth"));
                }
            } else {
                params = (HotelDatepickerParam) activity.getIntent().getSerializableExtra("HotelDatepickerParam");
            }
        } catch (Exception e) {
            LogWriter.logException("WHB", 0, e);
            finishAnim();
            return;
        }

        // params is still null when the JSON string is empty or when no Serializable extra was
        // sent.
        if (null == params) {
            finishAnim();
            return;
        }

        pickerFromCheckout = params.pickerFromCheckout;
        checkinDate = params.checkInDate;
        checkoutDate = params.checkOutDate;
        regionId = params.regionId;
        // The fields are passed back in as arguments, so setData replaces them only when their
        // year is 1000 or less.
        setData(pickerFromCheckout, checkinDate, checkoutDate);
    }

    /**
     * 设置入住、离店日期并初始化日历。
     *
     * @param pickerFromCheckout 是否 离店是否先行操作
     */
    public void setData(boolean pickerFromCheckout, Calendar startDate,
                        Calendar endDate) {
        // With either date null, nothing is built: no range, no holiday request and no hint.
        if (startDate == null || endDate == null) {
            return;
        }
        // Until the time-zone callback supplies a local "today", the calendar is anchored on
        // CalendarUtils.getCalendarInstance(); acquireLocalTime later replaces startDate and calls setData again.
        if (this.startDate == null) {
            this.startDate = CalendarUtils.getCalendarInstance();
        }
        // A year of 1000 or less is treated as an unset check-in date, and checkinDate falls back
        // to CalendarUtils.getCalendarInstance(). The startDate argument is only used for this check, so a valid
        // date passed in here does not update the field.
        if (startDate.get(Calendar.YEAR) <= 1000) {
            this.checkinDate = CalendarUtils.getCalendarInstance();
        }
        // The same fallback applies to check-out: a year of 1000 or less resets checkoutDate to
        // CalendarUtils.getCalendarInstance().
        if (endDate.get(Calendar.YEAR) <= 1000) {
            this.checkoutDate = CalendarUtils.getCalendarInstance();
        }
        this.pickerFromCheckout = pickerFromCheckout;
        initDate();
        // Holidays arrive asynchronously and are pushed into the calendar on success. On error the
        // calendar stays without holiday marks.
        CalendarHttpUtil.getInstance().loadHolidays(this, new CalendarHttpUtil.ReponseCallBack<GetStatutoryHoliday.StatutoryHoliday>() {

            @Override
            public void onSuccess(List<GetStatutoryHoliday.StatutoryHoliday> restWorkDayList) {
                setRestWorkDayList(restWorkDayList);
            }

            @Override
            public void onError(String rpcException) {
            }
        });
        // The hint is recomputed on every setData, so it changes once the time-zone service
        // exists.
        setTopHint();
    }

    /**
     * 设置节假日及调休日
     */
    private void setRestWorkDayList(
            List<GetStatutoryHoliday.StatutoryHoliday> restWorkDayList) {
        // Without the recycler view, the holiday list is dropped.
        if (datepickerRecyclerView != null) {
            datepickerRecyclerView.setRestWorkDayList(restWorkDayList);
            datepickerRecyclerView.invalidate();
        }
    }

    /**
     * Builds the range from startDate to the last day of the month maxRangeMonth months later. For
     * example, a global start in January plus 11 months gives December, and getDaysInMonth sets
     * the day to 31.
     */
    private void initDate() {
        int maxRangeMonth;
        if (HotelMergeUtils.isGlobal) {
            maxRangeMonth = MAX_RANGE_MONTH_GLOBAL;
        } else {
            maxRangeMonth = MAX_RANGE_MONTH_INTERN;
        }
        // startDate is cloned because acquireLocalTime and later setData calls reuse the field,
        // and add or set would otherwise move it.
        Calendar endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.MONTH, maxRangeMonth);
        int max = CalendarUtils.getDaysInMonth(endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH));
        endDate.set(Calendar.DAY_OF_MONTH, max);
        // clone样一份数据出来就行
        Calendar inDate = (Calendar) checkinDate.clone();
        Calendar outDate = (Calendar) checkoutDate.clone();
        // The recycler gets copies, so its changes reach the fields only through the listener
        // below.
        setRangePickerParams(pickerFromCheckout, startDate, endDate, inDate,
                outDate, "入住", "离店", new OnDatePickerListener() {

                    @Override
                    public void onDatePicked(Calendar checkInDate) {
                        ToastUtil.showToast(HotelDatePickerNewActivity.this,
                                "请选择离店日期");
                        HotelDatePickerNewActivity.this.checkinDate = checkInDate;
                        HotelDatePickerNewActivity.this.checkoutDate = null;
                        updateViewInfo();
                        HotelProjecMarktTools.trackEvent(HotelDatePickerNewActivity.this,
                                "calenderPage", "checkin");
                        setTopHint();
                    }

                    @Override
                    public boolean onDateRangePicked(Calendar checkInDate,
                                                     Calendar checkOutDate) {
                        HotelProjecMarktTools.trackEvent(HotelDatePickerNewActivity.this,
                                "calenderPage", "checkout");
                        // Ranges longer than maxDay are rejected: a dialog shows the limit and a
                        // phone string, false is returned and the fields keep their old values.
                        // With maxDay 20, 21 nights are rejected and 20 are accepted.
                        int dateNum = DateTimeUtils.getNightCount(checkInDate,
                                checkOutDate);
                        if (dateNum > maxDay) {
                            String message = String
                                    .format(getString(R.string.ih_date_warning_days),
                                            maxDay,
                                            getString(R.string.ih_hotel_customer_service_telephone_show));
                            DialogUtils.showDialog(HotelDatePickerNewActivity.this, null, message);
                            return false;
                        }
                        HotelDatePickerNewActivity.this.checkinDate = checkInDate;
                        HotelDatePickerNewActivity.this.checkoutDate = checkOutDate;
                        updateViewInfo();
                        // Only the two dates are filled into the result object.
                        HotelDatepickerParam params = new HotelDatepickerParam();
                        params.checkInDate = checkinDate;
                        params.checkOutDate = checkoutDate;

                        //设置Intent
                        if (!getIntent().getBooleanExtra("extra_indexfrom", false))
                            setResult(Activity.RESULT_OK, getIntent().putExtra(
                                    "HotelDatepickerParam", params));
                        else
                            setResult(Activity.RESULT_OK, getIntent().putExtra(
                                    "HotelDatepickerParam", new Gson().toJson(params)));
                        //finish
                        finishAnim();
                        // finishAnim only schedules the close after 1000 ms, so the tracking call,
                        // the promo toast and the refreshed header all run before the screen goes
                        // away.
                        HotelProjecMarktTools.trackEvent(HotelDatePickerNewActivity.this,
                                "calenderPage", "confirm");
                        showToast();
                        // Returns true when the interval is below maxDays. With 365, an interval
                        // of 364 days gives true and 365 gives false.
                        return !(CalendarUtils.getIntervalDays(
                                checkInDate, checkOutDate) >= maxDays);

                    }
                });
    }

    public void setRangePickerParams(boolean isCheckOutFirst,
                                     Calendar startDate, Calendar endDate, Calendar checkInDate,
                                     Calendar checkOutDate, String checkInTag, String checkOutTag,
                                     OnDatePickerListener listener) {
        // Without the recycler view this does nothing, and no dates can be picked.
        if (datepickerRecyclerView != null) {
            datepickerRecyclerView.setRangePickerParams(isCheckOutFirst,
                    startDate, endDate, checkInDate, checkOutDate, checkInTag,
                    checkOutTag, listener);
        }
    }

    /**
     * Chooses the hint in a fixed order: dateTip first, then a local-time fallback while the
     * service or check-in is missing, then global or domestic wording. Each wording is split by
     * whether the local time is before 6 am and whether check-in is yesterday or today. The global
     * texts name the hotel's local time and the domestic texts name Beijing time.
     */
    private void setTopHint() {
        if (!TextUtils.isEmpty(dateTip)) {
            setTopHintStr(dateTip);
            return;
        }
        if (iHotelTimeZoneService == null || checkinDate == null) {
            setTopHintStr("入住离店时间为当地时间");
            return;
        }
        if (HotelMergeUtils.isGlobal) {
            if (iHotelTimeZoneService.isBeforeSixAm()) {
                // Before 6 am, a check-in on yesterday's date is the early-morning stay, so the
                // hint asks the user to pick the "today early morning" entry.
                if (DateTimeUtils.compareDays(checkinDate,
                        iHotelTimeZoneService.getYesterday()) == 0) {
                    setTopHintStr("当前已过0点，如需凌晨6点前入住，请选择今天凌晨入住"
                            + "<br>入离时间均为酒店当地时间");
                } else if (DateTimeUtils.compareDays(checkinDate,
                        iHotelTimeZoneService.getToday()) == 0) {
                    setTopHintStr("酒店一般14点后办理入住，如需提前入住，请提前和酒店联系"
                            + "<br>入离时间均为酒店当地时间");
                } else {
                    setTopHintStr("入离时间为酒店当地时间,今天凌晨6点前入住，入住日请选择今天凌晨");
                }
            } else {
                setTopHintStr("入离时间为酒店当地时间");
            }
        } else {
            if (iHotelTimeZoneService.isBeforeSixAm()) {
                if (DateTimeUtils.compareDays(checkinDate,
                        iHotelTimeZoneService.getYesterday()) == 0) {
                    setTopHintStr("当前已过0点，如需凌晨6点前入住，请选择“今天凌晨”入住"
                            + "<br>入住离店时间均为北京时间");
                } else if (DateTimeUtils.compareDays(checkinDate,
                        iHotelTimeZoneService.getToday()) == 0) {
                    setTopHintStr("酒店一般14点后办理入住，如需提前入住，请提前和酒店联系"
                            + "<br>入住离店时间均为北京时间");
                } else {
                    setTopHintStr("入住离店时间为北京时间,今天凌晨6点前入住，入住日请选择“今天凌晨”");
                }
            } else {
                setTopHintStr("入住离店时间为北京时间");
            }
        }

    }

    /**
     * The view is made visible even for an empty string, in which case it keeps its previous text.
     * The <br> tags in the hints become line breaks through Html.fromHtml.
     */
    private void setTopHintStr(String str) {
        if (topHintTv != null) {
            topHintTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(str)) {
                topHintTv.setText(Html.fromHtml(str));
            }
        }

    }

    public void startAnim() {
        // Moves the calendar from one full own height below its place (y delta 1 relative to
        // itself) up to its final position over 300 ms.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(300);
        hotel_date_picker_calendar.setAnimation(anim);
    }

    public void finishAnim() {
        // A new handler is created on each call and posts finishSelf after 1000 ms.
        CountDownHandler handler = new CountDownHandler(this);
        handler.sendEmptyMessageDelayed(finishSelf, 1000);
    }

    public static class CountDownHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while the delayed message is pending.
         * If it has been collected, the message does nothing.
         */
        final WeakReference<Context> activityRef;

        CountDownHandler(Context context) {
            this.activityRef = new WeakReference(context);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only finishSelf is acted on, and only when the referent is still an Activity.
            if ((msg.what == finishSelf)) {
                if ((this.activityRef.get() != null)
                        && ((this.activityRef.get() instanceof Activity))) {
                    ((Activity) this.activityRef.get()).finish();
                }
            }
        }
    }

    private void updateInternalView() {
        topHintTv.setBackgroundResource(R.drawable.tophint_bg_12_radius);
        // An opaque ARGB colour: alpha FF, then BC9668.
        topHintTv.setTextColor(0xFFBC9668);
        topHintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hotel_date_picker_calendar.setBackgroundResource(R.drawable.bg_12_radius);

        Drawable drawable = getResources().getDrawable(R.drawable.ih_hotel_fillin_half_tip_new);
        // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic size is
        // set first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        topHintTv.setCompoundDrawables(drawable, null, null, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        HotelProjecMarktTools.trackPage(this, "calenderPage");
    }

    private void initMaxDay() {
        if (AppConstants.bE > 0) {
            // A positive AppConstants.bE replaces the default of 20 nights. Zero or a negative
            // value keeps 20.
            maxDay = AppConstants.bE;
        } else {
            maxDay = 20;
        }
    }

    private void showToast() {
        if (checkinDate == null || checkoutDate == null) {
            return;
        }
        int days = DateTimeUtils.getNightCount(checkinDate,
                checkoutDate);
        // A stay of 5 or 6 nights triggers the 7-night promo. The static HotelConstants.counterO
        // is incremented each time, so while it is not reset elsewhere the promo appears at most
        // twice across instances.
        if ((days == 5 || days == 6) && HotelConstants.counterO < 2) {
            HotelConstants.counterO++;
            DialogUtils.showToast(getApplicationContext(), "连住7晚，享特惠酒店", true);
        }
    }

    private void requestHttpTimeZone(String regionId) {
        // The service is created once and reused. Its result comes back through acquireLocalTime.
        if (iHotelTimeZoneService == null) {
            iHotelTimeZoneService = new IHotelTimeZoneService(this);
        }
        iHotelTimeZoneService.start(this, regionId);
    }

    @Override
    public void back() {
        // The back action goes through finishAnim, so it also waits 1000 ms before closing.
        finishAnim();
    }

    /**
     * 背景变化刷新相关views
     */
    private void updateViewInfo() {
        // Refreshes the check-in view, the check-out view and the night count from the shared
        // fields. The time-zone service must exist before the date views are filled.
        setupCheckinDate();
        setupCheckoutDate();
        setupTotalNight();
    }

    private void setupCheckinDate() {
        // Does nothing until the time-zone service exists, since the day labels need its today,
        // yesterday and tomorrow.
        if (this.checkinDate != null && iHotelTimeZoneService != null) {
            String inDateStr = DateTimeUtils.formatChineseDate(checkinDate);
            checkinDateTv.setText(inDateStr);
            checkinTagImg.setVisibility(View.GONE);
            if (DateTimeUtils.compareDays(checkinDate,
                    iHotelTimeZoneService.getYesterday()) == 0) {
                // A check-in dated yesterday is an after-midnight stay. One day is added so the
                // shown date is today, labelled "today early morning", with the tag visible.
                Calendar cal = (Calendar) checkinDate.clone();
                cal.add(Calendar.DATE, 1);
                String showStr = DateTimeUtils.formatChineseDate(cal);
                checkinDateTv.setText(showStr);
                checkinWeekdayTv.setText("今天凌晨");
                checkinTagImg.setVisibility(View.VISIBLE);
            } else if (DateTimeUtils.compareDays(this.checkinDate,
                    iHotelTimeZoneService.getToday()) == 0) {
                checkinWeekdayTv.setText("今天");
                checkinTagImg.setVisibility(View.GONE);
            } else if (DateTimeUtils.compareDays(this.checkinDate,
                    iHotelTimeZoneService.getTomorrow()) == 0) {
                checkinWeekdayTv.setText("明天");
                checkinTagImg.setVisibility(View.GONE);
            } else {
                String weekStr = CalendarUtils.getChineseWeekday(checkinDate);
                checkinWeekdayTv.setText(weekStr);
                checkinTagImg.setVisibility(View.GONE);
            }
        }

    }

    private void setupCheckoutDate() {
        // A null checkoutDate, set by onDatePicked, clears the check-out views. This happens even
        // before the service exists.
        if (this.checkoutDate == null) {
            checkoutDateTv.setText("");
            checkoutTagImg.setVisibility(View.GONE);
            checkoutWeekdayTv.setText("");
        } else if (iHotelTimeZoneService != null) {
            String outDateStr = DateTimeUtils.formatChineseDate(checkoutDate);
            checkoutDateTv.setText(outDateStr);
            if (DateTimeUtils.compareDays(this.checkoutDate,
                    iHotelTimeZoneService.getToday()) == 0) {
                // Check-out today is labelled "today at noon", and only this case shows the tag.
                checkoutWeekdayTv.setText("今天中午");
                checkoutTagImg.setVisibility(View.VISIBLE);
            } else if (DateTimeUtils.compareDays(this.checkoutDate,
                    iHotelTimeZoneService.getTomorrow()) == 0) {
                checkoutWeekdayTv.setText("明天");
                checkoutTagImg.setVisibility(View.GONE);
            } else {
                String weekStr = CalendarUtils.getChineseWeekday(checkoutDate);
                checkoutWeekdayTv.setText(weekStr);
                checkoutTagImg.setVisibility(View.GONE);
            }
        }
    }

    private void setupTotalNight() {
        if (totalNightTv == null) {
            return;
        }
        if (checkinDate != null && checkoutDate != null) {
            // The night count comes from CalendarUtils.getIntervalDays, while the maxDay check uses
            // DateTimeUtils.getNightCount.
            int lodingDays = CalendarUtils.getIntervalDays(checkinDate,
                    checkoutDate);
            // Renders as "(共 N 晚)". For example, N is 3 for check-in on the 1st and check-out on
            // the 4th.
            SpannableString content = new SpannableString("(共 " + lodingDays
                    + " 晚)");
            totalNightTv.setText(content);
        } else {
            totalNightTv.setText("");
        }

    }

    @Override
    public void acquireLocalTime(long time, String timeZone) {
        // The service's local start date becomes the new calendar anchor, replacing the
        // device-time default that setData used.
        startDate = iHotelTimeZoneService.getLocalStartDate();
        // startDate is moved into "GMT+8" (hotel days are Beijing days) before the range is
        // rebuilt.
        startDate = CalendarUtils.createCalendarAt(startDate.getTimeInMillis(), "GMT+8");
        // Rebuilds the range and hint from the new startDate. updateViewInfo follows because the
        // service now exists and the header can be filled.
        setData(pickerFromCheckout, checkinDate, checkoutDate);
        updateViewInfo();
        Log.e("dd-----", " HotelDatePickerNew  ===  acquireLocalTime " + DateTimeUtils.formatDateTime(startDate));
    }
}
