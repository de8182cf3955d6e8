/*
 * A LinearLayout that shows a hotel stay date-range picker over a dimmed background and closes its
 * hosting Activity when dismissed. The caller sets the page tag (setFromWhichPage), the
 * Beijing-time flag and the bottom-bar flag first, then calls getIntentHotelDatepickerParam or
 * setData, because setData, initDate and the header setup read those fields. setData normalizes
 * the check-in and check-out Calendars, initDate hands a selectable range and copies of the dates
 * to DatePickerRecyclerView, and the recycler view's callbacks drive the bottom bar, the top hint
 * and the header texts. Holiday data arrives later from CalendarHttpUtil and is pushed into the
 * same recycler view. The context is cast to Activity wherever the view closes itself, so it must
 * be one.
 */
package com.velralio.lib.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.te.proxy.R;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.base.utils.DensityUtil;
import com.velralio.base.utils.ToastUtil;
import com.velralio.lib.ui.view.calendar.CalendarHttpUtil;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.calendar.DatePickerRecyclerView;
import com.velralio.lib.ui.view.calendar.GetStatutoryHoliday;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.lib.ui.view.calendar.OnDatePickerListener;
import com.velralio.lib.ui.view.calendar.WeekHeaderView;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Description: 日期选择控件
 */
public class ElongCalendarView extends LinearLayout {

    /**
     * Time zone id that initDate applies to both stay Calendars when isBeiJingTime is set.
     */
    public static String BeijingTimeZoneStr = "GMT+08";

    /**
     * Page tags compared with fromWhichPage to choose the global or internal layout, hint and
     * label behaviour; any other value, including null, matches neither.
     */
    public static String globalHotelPage = "globalHotelPage";//国际酒店
    public static String internalHotelPage = "internalHotelPage";//国内酒店

    private View view;
    private View bottomView;

    /**
     * Number of months after startDate that the selectable range covers; it is static, so the
     * value written by getIntentHotelDatepickerParam is shared by every instance.
     */
    public static int maxMonth = 12;

    /**
     * 可选日期的开始时间
     */
    private Calendar startDate;
    /**
     * 住店时间
     */
    private Calendar checkinDate, checkoutDate;

    /**
     * Copied from the intent parameters or from setData and passed to the recycler view as its
     * picker mode.
     */
    private boolean pickerFromCheckout;

    private TextView hotelTimezoneHint;
    private TextView totalNightTv;
    private TextView topHintTv;

    private TextView checkinDateTv, checkinWeekdayTv;
    private TextView checkoutDateTv, checkoutWeekdayTv;
    private ImageView checkinTagImg, checkoutTagImg;

    /**
     * Stay length in days at or above which onDateRangePicked returns false to the recycler view;
     * 365 unless setMaxDays changes it.
     */
    private int maxDays = 365;
    /**
     * Controls whether setData inflates the ViewStub bottom bar and whether setBottomViewStatus
     * does anything; setFromWhichPage forces it on for the global page.
     */
    private boolean isShowBottom = false;

    private AttributeSet attrs;
    /**
     * 在某个界面使用,用来区分国际和国内酒店
     */
    private String fromWhichPage;
    private TextView hotel_date_picker_checkout_picker_hint;
    private Button hotel_date_picker_sure;
    private View.OnClickListener onClickListener;
    private WeekHeaderView weekHeaderView;
    private DatePickerRecyclerView datepickerRecyclerView;
    private OnDatePickerListener pickerListener;
    private LinearLayout hotel_date_picker_calendar;

    /**
     * 进度条
     */
    private ProgressBar mProgressBar;


    /**
     * All three constructors end in initView, so every instance has the same child references no
     * matter how it was created.
     */
    public ElongCalendarView(Context context) {
        super(context);
        initView(null);
    }

    public ElongCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ElongCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Codes for setBottomViewStatus: statusIn hides both bottom controls, statusOut shows the
     * checkout hint, and statusSure shows the confirm button.
     */
    private final int statusIn = 1;
    private final int statusOut = 2;
    private final int statusSure = 3;

    private void initView(AttributeSet attrs) {
        this.attrs = attrs;

        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so view and this are the same object and findViewById searches the inflated children.
        view = View.inflate(getContext(), R.layout.view_calendar, this);
        // A semi-transparent black (0x99 alpha) fill, which gives the area around the picker a
        // dimmed look.
        setBackgroundColor(Color.parseColor("#99000000"));

        topHintTv = (TextView) view.findViewById(R.id.topHintTv);
        hotelTimezoneHint = (TextView) view.findViewById(R.id.hotel_timezone_hint);
        checkinDateTv = (TextView) view.findViewById(R.id.hotel_date_picker_checkin_date);
        checkinWeekdayTv = (TextView) view.findViewById(R.id.hotel_date_picker_checkin_weekday);
        totalNightTv = (TextView) view.findViewById(R.id.hotel_date_picker_total_night);
        checkoutDateTv = (TextView) view.findViewById(R.id.hotel_date_picker_checkout_date);
        checkoutWeekdayTv = (TextView) view.findViewById(R.id.hotel_date_picker_checkout_weekday);
        hotel_date_picker_calendar = (LinearLayout) view.findViewById(R.id.hotel_date_picker_calendar);
        checkinTagImg = (ImageView) view.findViewById(R.id.hotel_date_picker_checkin_tag);
        checkoutTagImg = (ImageView) view.findViewById(R.id.hotel_date_picker_checkout_tag);
        weekHeaderView = (WeekHeaderView) view.findViewById(R.id.weekheadView);
        datepickerRecyclerView = (DatePickerRecyclerView) view.findViewById(R.id.datepickerview_hotel_civil);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_wheel_bar);

        // attrs is null when the one-argument constructor was used, and in that case the defaults
        // given here are returned.
        TypedArray typedArray = getContext().obtainStyledAttributes(this.attrs, R.styleable.MyCalendarView);
        int textcolor = typedArray.getColor(R.styleable.MyCalendarView_calendar_color, Color.BLACK);
        int textSize = typedArray.getColor(R.styleable.MyCalendarView_calendar_textsize, 23);

        // A tap that no child view consumes reaches this root listener and closes the hosting
        // Activity.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFinish();
            }
        });

    }

    /**
     * When the boolean extra named by fromWhere is true, the parameter comes as a JSON string.
     * Gson builds the object, then fastjson re-reads year, month and dayOfMonth from checkInDate
     * and checkOutDate and writes them into the two Calendars. Otherwise it is read as a
     * Serializable extra. Any exception, or a missing parameter, closes the Activity instead of
     * showing the picker.
     */
    public void getIntentHotelDatepickerParam(Activity activity, String fromWhere, boolean isShowBottom, int maxMonth) {
        this.isShowBottom = isShowBottom;
        // This writes the static field, so every instance uses the new month count.
        this.maxMonth = maxMonth;

        HotelDatepickerParam datepickerParam = null;
        try {
            if (activity.getIntent().getBooleanExtra(fromWhere, false)) {
                String json = activity.getIntent().getStringExtra("HotelDatepickerParam");
                if (!TextUtils.isEmpty(json)) {
                    datepickerParam = new Gson().fromJson(json, HotelDatepickerParam.class);
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    JSONObject json_out = jsonObject.getJSONObject("checkOutDate");
                    // The month is written as stored in the JSON, so it must already be zero-based
                    // as Calendar expects; 0 means January.
                    datepickerParam.checkOutDate.set(Calendar.YEAR, json_out.getIntValue("year"));
                    datepickerParam.checkOutDate.set(Calendar.MONTH, json_out.getIntValue("month"));
                    datepickerParam.checkOutDate.set(Calendar.DATE, json_out.getIntValue("dayOfMonth"));
                    JSONObject json_in = jsonObject.getJSONObject("checkInDate");
                    datepickerParam.checkInDate.set(Calendar.YEAR, json_in.getIntValue("year"));
                    datepickerParam.checkInDate.set(Calendar.MONTH, json_in.getIntValue("month"));
                    datepickerParam.checkInDate.set(Calendar.DATE, json_in.getIntValue("dayOfMonth"));
                }
            } else {
                datepickerParam = (HotelDatepickerParam) activity.getIntent().getSerializableExtra("HotelDatepickerParam");
            }
        } catch (Exception e) {
            fromWhichPage = "";
            activityFinish();
            return;
        }

        // This also catches an empty JSON string, which leaves datepickerParam null.
        if (datepickerParam == null) {
            activityFinish();
            return;
        }

        pickerFromCheckout = datepickerParam.pickerFromCheckout;
        checkinDate = datepickerParam.checkInDate;
        checkoutDate = datepickerParam.checkOutDate;
        setData(pickerFromCheckout, checkinDate, checkoutDate);

    }

    /**
     * A null date makes the call a no-op. startDate is created from the local clock only on the
     * first call and is kept afterwards.
     */
    public void setData(boolean pickerFromCheckout, Calendar checkinDate, Calendar checkoutDate) {
        if (checkinDate == null || checkoutDate == null) {
            return;
        }
        if (startDate == null) {
            startDate = CalendarUtils.getLocalCalendar();
        }
        // Outside the global page, an early-morning call moves startDate back six hours. For
        // example, 02:00 becomes 20:00 of the previous day, so the start day of the range is
        // yesterday. The shift is applied to the stored startDate on every call made in that
        // window.
        if (CalendarUtils.isEarlyMorningNow() && (!globalHotelPage.equals(fromWhichPage))) {
            startDate.add(Calendar.HOUR_OF_DAY, -6);
        }

        this.checkinDate = checkinDate;
        this.checkoutDate = checkoutDate;
        // A year of 1000 or below is treated as unset, and the date is replaced by the local
        // current time.
        if (checkinDate.get(Calendar.YEAR) <= 1000) {
            this.checkinDate = CalendarUtils.getLocalCalendar();
        }

        if (checkoutDate.get(Calendar.YEAR) <= 1000) {
            this.checkoutDate = CalendarUtils.getLocalCalendar();
        }

        this.pickerFromCheckout = pickerFromCheckout;

        // initDate must run after the fields are assigned, because it time-zone adjusts and clones
        // them.
        initDate();
        // Holidays load asynchronously. On success the list reaches the recycler view through
        // setRestWorkDayList. An error is ignored, so the calendar simply shows no holiday marks.
        CalendarHttpUtil.getInstance().loadHolidays(getContext(), new CalendarHttpUtil.ReponseCallBack() {
            @Override
            public void onSuccess(List list) {
                setRestWorkDayList(list);
            }

            @Override
            public void onError(String error) {
            }
        });

        if (isShowBottom) {
            // The bottomView check keeps the stub from being inflated twice. After the first
            // inflation the stub leaves the hierarchy, and findViewById would no longer find it.
            if (view != null && bottomView == null) {
                ViewStub stub = (ViewStub) view.findViewById(R.id.calendar_viewstub);
                stub.inflate();
                hotel_date_picker_checkout_picker_hint = (TextView) view.findViewById(R.id.hotel_date_picker_checkout_picker_hint);
                hotel_date_picker_sure = (Button) view.findViewById(R.id.hotel_date_picker_sure);
                bottomView = view.findViewById(R.id.bottom);
            }
        }

        // The global page swaps the top hint for the time-zone hint, and the internal page
        // computes its hint text. Any other page leaves both hints unchanged.
        if (globalHotelPage.equals(fromWhichPage)) {
            topHintTv.setVisibility(View.GONE);
            hotelTimezoneHint.setVisibility(View.VISIBLE);
        } else if (internalHotelPage.equals(fromWhichPage)) {
            setTopHint();
        }
    }

    /**
     * Chooses the internal-page hint from two things: whether it is early morning now, and whether
     * check-in is tomorrow or the same day as the adjusted calendar. The strings hold <br>, which
     * setTopHintStr renders through Html.fromHtml.
     */
    private void setTopHint() {
        if (CalendarUtils.isEarlyMorningNow()) {
            if (checkinDate != null && CalendarUtils.isTomorrow(checkinDate)) {
                setTopHintStr("当前已过0点，如需凌晨6点前入住，请选择“今天凌晨”入住<br>入住离店时间均为北京时间");
            } else if (checkinDate != null && CalendarUtils.isSameYearDay(CalendarUtils.getAdjustedCalendar(true), checkinDate)) {
                setTopHintStr("酒店一般14点后办理入住，如需提前入住，请提前和酒店联系<br>入住离店时间均为北京时间");
            } else {
                setTopHintStr("入住离店时间为北京时间,今天凌晨6点前入住，入住日请选择“今天凌晨”");
            }
        } else {
            setTopHintStr("入住离店时间为北京时间");
        }
    }

    /**
     * Stores startDate before delegating, so the lazy initialization in the two-argument setData
     * is skipped. The early-morning shift there then mutates the Calendar passed here, because it
     * is stored by reference.
     */
    public void setData(boolean pickerFromCheckout, Calendar startDate, Calendar checkinDate, Calendar checkoutDate) {
        if (checkinDate == null || checkoutDate == null)
            return;
        this.pickerFromCheckout = pickerFromCheckout;
        this.checkinDate = checkinDate;
        this.checkoutDate = checkoutDate;
        if (startDate != null)
            this.startDate = startDate;
        else
            this.startDate = CalendarUtils.getLocalCalendar();
        setData(pickerFromCheckout, checkinDate, checkoutDate);
    }

    /**
     * @param status 哪种状态 statusIn, statusOut, statusSure
     */
    private void setBottomViewStatus(int status) {
        if (!isShowBottom || hotel_date_picker_checkout_picker_hint == null || hotel_date_picker_sure == null || bottomView == null || hotel_date_picker_sure == null) {
            return;
        }
        bottomView.setVisibility(VISIBLE);
        hotel_date_picker_checkout_picker_hint.setVisibility(INVISIBLE);
        hotel_date_picker_sure.setVisibility(View.INVISIBLE);
        switch (status) {
            case statusIn:
                break;
            case statusOut:
                hotel_date_picker_checkout_picker_hint.setVisibility(VISIBLE);
                break;
            case statusSure:
                hotel_date_picker_sure.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * With isBeiJingTime set, each date's year, month and day are read in its current zone, the
     * zone is switched, and the fields are written back. This keeps the calendar day the same.
     * Changing the zone alone would keep the instant, so 23:30 at UTC on day 1 would read as 07:30
     * on day 2 in GMT+08.
     */
    private void initDate() {

        if (isBeiJingTime) {
            int year, month, dayOfMonth;
            year = checkinDate.get(Calendar.YEAR);
            month = checkinDate.get(Calendar.MONTH);
            dayOfMonth = checkinDate.get(Calendar.DAY_OF_MONTH);

            checkinDate.setTimeZone(TimeZone.getTimeZone(BeijingTimeZoneStr));
            checkinDate.set(Calendar.YEAR, year);
            checkinDate.set(Calendar.MONTH, month);
            checkinDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            year = checkoutDate.get(Calendar.YEAR);
            month = checkoutDate.get(Calendar.MONTH);
            dayOfMonth = checkoutDate.get(Calendar.DAY_OF_MONTH);


            checkoutDate.setTimeZone(TimeZone.getTimeZone(BeijingTimeZoneStr));
            checkoutDate.set(Calendar.YEAR, year);
            checkoutDate.set(Calendar.MONTH, month);
            checkoutDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }


        // The range ends on the last day of the month that lies maxMonth months after startDate.
        // For example, a start in March with maxMonth 12 ends on the last day of the next March.
        Calendar end = (Calendar) startDate.clone();
        end.add(Calendar.MONTH, maxMonth);
        end.set(Calendar.DAY_OF_MONTH, CalendarUtils.getDaysInMonth(end.get(Calendar.YEAR), end.get(Calendar.MONTH)));
        // The recycler view gets its own copies, so changes it makes to them do not alter this
        // view's fields.
        Calendar checkinDate = (Calendar) this.checkinDate.clone();
        Calendar checkoutDate = (Calendar) this.checkoutDate.clone();
        setRangePickerParams(pickerFromCheckout, startDate, end, checkinDate, checkoutDate,
                "入住", "离店", new OnDatePickerListener() {
                    // Called once check-in is chosen. It prompts for checkout with the bottom hint
                    // or a toast, forwards the date to the external listener, and refreshes the
                    // internal-page hint, which depends on check-in.
                    @Override
                    public void onDatePicked(Calendar date) {
                        if (isShowBottom) {
                            setBottomViewStatus(statusOut);
                        } else {
                            ToastUtil.showToastWithContext(getContext(), "请选择离店日期");
                        }
                        if (pickerListener != null) {
                            pickerListener.onDatePicked(date);
                        }
                        if (internalHotelPage.equals(fromWhichPage)) {
                            setTopHint();
                        }
                    }

                    // Forwards the range, shows the confirm button (the global page forces the
                    // bottom bar on first), and returns false for stays of maxDays or more. With
                    // the default 365, a 365-night stay returns false.
                    @Override
                    public boolean onDateRangePicked(Calendar checkinDate, Calendar checkoutDate) {
                        if (pickerListener != null) {
                            pickerListener.onDateRangePicked(checkinDate, checkoutDate);
                        }
                        if (globalHotelPage.equals(fromWhichPage)) {
                            isShowBottom = true;
                        }
                        setBottomViewStatus(statusSure);
                        if (CalendarUtils.daysBetween(checkinDate, checkoutDate) >= maxDays) {
                            return false;
                        }
                        return true;
                    }
                });

        // Fills the header from the stored fields, not from the clones passed to the recycler
        // view.
        updateViewInfo();
    }

    /**
     * 设置日期选择器的相关数据
     *
     * @param canSelectCalendarStartRange 能选择日期的开始时间
     * @param canSelectCalendarEndRange   能选择日期的结束时间
     * @param checkinCalendarDate         被选择的入住时间
     * @param checkOutCalendarDate        被选择的离店时间
     * @param checkInLabel                入住标签名
     * @param checkOutLabel               离店标签名
     * @param listener                    日期监听
     */
    public void setRangePickerParams(boolean mDatePickerMode, Calendar canSelectCalendarStartRange, Calendar canSelectCalendarEndRange, Calendar checkinCalendarDate,
                                     Calendar checkOutCalendarDate, String checkInLabel, String checkOutLabel, OnDatePickerListener listener) {
        if (datepickerRecyclerView != null) {
            datepickerRecyclerView.setRangePickerParams(mDatePickerMode, fromWhichPage, canSelectCalendarStartRange, canSelectCalendarEndRange,
                    checkinCalendarDate, checkOutCalendarDate, checkInLabel, checkOutLabel, listener);
        }
    }

    /**
     * Works only after setData has inflated the bottom stub. Called earlier, it only shows a
     * toast, and the stored listener is not attached to the button.
     */
    public void setSureClick(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        if (hotel_date_picker_sure != null) {
            hotel_date_picker_sure.setOnClickListener(this.onClickListener);
        } else {
            ToastUtil.showCenteredText(getContext(), "Button 为 null");
        }
    }

    public void setPickerFromCheckout(boolean pickerFromCheckout) {
        this.pickerFromCheckout = pickerFromCheckout;
    }

    public void setProgressBarVisibility(int visibility) {
        mProgressBar.setVisibility(visibility);
    }

    /**
     * On the global page, a visible check-in tag also switches to the morning drawable; other
     * pages keep the layout's image.
     */
    public void setCheckInTagVisibility(boolean visibility) {
        if (visibility) {
            checkinTagImg.setVisibility(VISIBLE);
            if (isGlobalHotel()) {
                checkinTagImg.setBackgroundResource(R.drawable.check_in_morning);
            }
        } else {
            checkinTagImg.setVisibility(GONE);
        }

    }

    public void setCheckOutTagVisibility(boolean visibility) {
        if (visibility) {
            checkoutTagImg.setVisibility(VISIBLE);
            if (isGlobalHotel()) {
                checkoutTagImg.setBackgroundResource(R.drawable.check_out_noon);
            }
        } else {
            checkoutTagImg.setVisibility(GONE);
        }
    }

    /**
     * Public mirrors of the picker callbacks that only update the stored dates and the header
     * texts.
     */
    public void onDateRangePicked(Calendar checkinDate, Calendar checkoutDate) {
        this.checkinDate = checkinDate;
        this.checkoutDate = checkoutDate;
        updateViewInfo();
    }

    public void onDatePicked(Calendar date) {
        // Clearing checkout makes the header show an empty checkout and no night count until a
        // range arrives.
        this.checkinDate = date;
        this.checkoutDate = null;
        updateViewInfo();
    }

    private void updateViewInfo() {
        setupCheckinDate();
        setupCheckoutDate();
        setupTotalNight();
    }

    /**
     * On non-global pages the check-in label depends on today's hotel calendar. An overnight range
     * shows the next day's date labelled "今天凌晨" (early this morning) and shows the tag. The same
     * day is labelled "今天" (today), the next day "明天" (tomorrow), and any other day its weekday.
     * The global page always shows the weekday and adjusts the calendar's top margin.
     */
    private void setupCheckinDate() {
        if (checkinTagImg == null || checkinWeekdayTv == null) {
            return;
        }
        String checkin = formatCalendar(checkinDate);
        checkinDateTv.setText(checkin);

        Calendar todayDate = CalendarUtils.getHotelCalendar(isBeiJingTime);
        if (!isGlobalHotel()) {
            if (CalendarUtils.isOvernightRange(todayDate, checkinDate)) {
                // The clone keeps the stored checkinDate unchanged while the displayed date is
                // moved one day ahead.
                Calendar tmp = (Calendar) checkinDate.clone();
                tmp.add(Calendar.DAY_OF_MONTH, 1);
                String tmpStr = formatCalendar(tmp);
                checkinDateTv.setText(tmpStr);
                checkinWeekdayTv.setText("今天凌晨");
                checkinTagImg.setVisibility(VISIBLE);
            } else if (CalendarUtils.isSameDay(todayDate, checkinDate)) {
                checkinWeekdayTv.setText("今天");
            } else {
                // todayDate is advanced in place so the same object can serve the tomorrow
                // comparison.
                todayDate.add(Calendar.DAY_OF_MONTH, 1);
                if (CalendarUtils.isSameDay(todayDate, checkinDate)) {
                    checkinWeekdayTv.setText("明天");
                } else {
                    String weekday = CalendarUtils.getChineseWeekday(checkinDate);
                    checkinWeekdayTv.setText(weekday);
                }
            }
        } else {
            String weekday = CalendarUtils.getChineseWeekday(checkinDate);
            checkinWeekdayTv.setText(weekday);

            // When startDate falls in the early-morning hours and check-in is on startDate's day,
            // the calendar moves down to an 80dp top margin; otherwise it uses 62dp.
            if (CalendarUtils.isEarlyMorningHour(startDate) && CalendarUtils.isSameDay(checkinDate, startDate)) {
                LinearLayout.LayoutParams layoutParams = (LayoutParams) hotel_date_picker_calendar.getLayoutParams();
                layoutParams.setMargins(0, DensityUtil.dipToPx(getContext(), 80), 0, 0);
                hotel_date_picker_calendar.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LayoutParams) hotel_date_picker_calendar.getLayoutParams();
                layoutParams.setMargins(0, DensityUtil.dipToPx(getContext(), 62), 0, 0);
                hotel_date_picker_calendar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The tag starts hidden on each refresh and is shown only for a non-global overnight check-in,
     * even when checkout is null. A null checkout clears both texts.
     */
    private void setupCheckoutDate() {
        if (checkoutTagImg == null || checkoutDateTv == null) {
            return;
        }
        checkoutTagImg.setVisibility(GONE);
        // The flag is true except on the global page, matching the adjustment used by setTopHint.
        Calendar todayDate = CalendarUtils.getAdjustedCalendar(!globalHotelPage.equals(fromWhichPage));
        if (CalendarUtils.isOvernightRange(todayDate, checkinDate) && !isGlobalHotel()) {
            checkoutTagImg.setVisibility(VISIBLE);
        }
        if (checkoutDate == null) {
            checkoutDateTv.setText("");
            checkoutWeekdayTv.setText("");
            return;
        }
        String checkout = formatCalendar(checkoutDate);
        checkoutDateTv.setText(checkout);
        if (!isGlobalHotel()) {

            // For an overnight check-in with a one-night stay, checkout is labelled "今天中午" (today
            // noon), because that stay ends on the current day.
            if (CalendarUtils.isOvernightRange(todayDate, checkinDate) && CalendarUtils.daysBetween(checkinDate, checkoutDate) == 1) {
                checkoutWeekdayTv.setText("今天中午");
            } else if (CalendarUtils.isSameDay(todayDate, checkoutDate)) {
                checkoutWeekdayTv.setText("今天");
            } else {
                todayDate.add(Calendar.DAY_OF_MONTH, 1);
                if (CalendarUtils.isSameDay(todayDate, checkoutDate)) {
                    checkoutWeekdayTv.setText("明天");
                } else {
                    String weekday = CalendarUtils.getChineseWeekday(checkoutDate);
                    checkoutWeekdayTv.setText(weekday);
                }
            }
        } else {
            String weekday = CalendarUtils.getChineseWeekday(checkoutDate);
            checkoutWeekdayTv.setText(weekday);
        }

    }

    /**
     * The night count is the day difference between the two dates. Internal pages show "(共 N 晚)".
     * The global page shows "共 N 晚" with the number at 17dp.
     */
    private void setupTotalNight() {
        if (totalNightTv == null) {
            return;
        }
        if (checkinDate == null || checkoutDate == null) {
            totalNightTv.setText("");
            return;
        }
        if (checkinDate == null && checkoutDate == null) {
            if (bottomView != null) {
                bottomView.setVisibility(GONE);
            }
        }
        int days = CalendarUtils.daysBetween(checkinDate, checkoutDate);
        SpannableString text;
        if (!globalHotelPage.equals(fromWhichPage)) {
            text = new SpannableString("(共 " + days + " 晚)");
        } else {
            text = new SpannableString("共 " + days + " 晚");
            // The span covers only the digits, starting after "共 ". For example, days = 12 gives
            // "共 12 晚" with the span from index 2 to 4 (end exclusive).
            text.setSpan(new AbsoluteSizeSpan(17, true), 2, (days + "").length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        totalNightTv.setText(text);
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. For example, MONTH 0 and day 5 give "1月5日". No
     * year is shown.
     */
    private String formatCalendar(Calendar calendar) {
        return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
    }

    public void setMaxDays(int days) {
        this.maxDays = days;
    }

    /**
     * On the global page the hint loses its icon and is centred, and the two hints share 6dp/3dp
     * padding so they read as one block. Empty text keeps the previous content.
     */
    public void setTopHintStr(String textStr) {
        if (topHintTv != null) {
            topHintTv.setVisibility(VISIBLE);
            if (globalHotelPage.equals(fromWhichPage)) {
                topHintTv.setGravity(Gravity.CENTER);
                topHintTv.setCompoundDrawables(null, null, null, null);
                topHintTv.setPadding(0, DensityUtil.dipToPx(getContext(), 6), 0, DensityUtil.dipToPx(getContext(), 3));
                hotelTimezoneHint.setPadding(0, DensityUtil.dipToPx(getContext(), 3), 0, DensityUtil.dipToPx(getContext(), 6));
            }
            if (!TextUtils.isEmpty(textStr)) {
                topHintTv.setText(Html.fromHtml(textStr));
            }
        }
    }

    public void setTopHintVisiable(int visiable) {
        topHintTv.setVisibility(visiable);
        if (globalHotelPage.equals(fromWhichPage)) {
            // With the top hint changed, the time-zone hint gets 6dp padding on both sides.
            hotelTimezoneHint.setPadding(0, DensityUtil.dipToPx(getContext(), 6), 0, DensityUtil.dipToPx(getContext(), 6));
        }
    }

    /**
     * Forwards the holiday list to the recycler view and requests a redraw of this view.
     */
    private void setRestWorkDayList(List<GetStatutoryHoliday.StatutoryHoliday> restWorkDayList) {
        if (datepickerRecyclerView != null) {
            datepickerRecyclerView.setRestWorkDayList(restWorkDayList);
            this.invalidate();
        }
    }

    public void setPickerListener(OnDatePickerListener listener) {
        pickerListener = listener;
    }

    /**
     * Read by initDate and by getHotelCalendar in setupCheckinDate; finishAnim resets it.
     */
    private boolean isBeiJingTime = false;
    private TimeZone timeZone;

    public void setIsBeiJingTime(boolean isBeiJingTime, TimeZone timeZone) {
        this.isBeiJingTime = isBeiJingTime;
        this.timeZone = timeZone;
    }

    /**
     * Must come before setData, whose hint, bottom bar and label logic all branch on this tag. The
     * week header is redrawn, and internal-page styling is applied at once.
     */
    public void setFromWhichPage(String fromWhichPage) {
        this.fromWhichPage = fromWhichPage;
        if (globalHotelPage.equals(this.fromWhichPage)) {
            isShowBottom = true;
        }
        if (weekHeaderView != null) {
            weekHeaderView.invalidate();
        }

        updateInternalView();
    }

    public void isShowBottomView(boolean isShow) {
        isShowBottom = isShow;
    }

    /**
     * Slides the view in from one full height below its final position over 300 ms.
     */
    public void startAnim() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(300);
        this.setAnimation(translateAnimation);
    }

    /**
     * Delay in milliseconds before the internal page closes in finishAnim.
     */
    private final int finishTime = 1000;

    /**
     * The internal page closes after finishTime through a posted message. Other pages close at
     * once.
     */
    public void finishAnim() {
        isBeiJingTime = false;
        if (internalHotelPage.equals(fromWhichPage)) {
            CountDownHandler countDownHandler = new CountDownHandler(getContext());
            countDownHandler.sendEmptyMessageDelayed(finishSelf, finishTime);
        } else {
            activityFinish();
        }
    }

    /**
     * Finishes the hosting Activity with no enter animation and the dialog exit animation;
     * getContext() must be an Activity or the cast throws.
     */
    private void activityFinish() {
        ((Activity) getContext()).finish();
        ((Activity) getContext()).overridePendingTransition(0, R.anim.elong_dialog_exit_anim);
    }

    private final static int finishSelf = 1001;

    /**
     * Holds the context weakly, so a pending message does not keep a finished Activity reachable.
     * The Activity is finished only if it is still referenced. The no-argument Handler constructor
     * binds to the creating thread's Looper, so this must be built on a thread that has one.
     */
    public static class CountDownHandler extends Handler {
        public final WeakReference<Context> contextRef;

        public CountDownHandler(Context jumpTimeAnimation) {
            this.contextRef = new WeakReference<Context>(jumpTimeAnimation);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == finishSelf) {
                Context context = contextRef.get();
                if (context != null && context instanceof Activity) {
                    ((Activity) contextRef.get()).finish();
                    ((Activity) contextRef.get()).overridePendingTransition(0, R.anim.elong_dialog_exit_anim);
                }
            }
        }
    }

    private Animation topOut;
    private Animation.AnimationListener collapseListener;

    /**
     * Plays the exit animation on the given view, hides it, and finishes that view's Activity when
     * the animation ends.
     */
    public void finishAnim(final View view) {
        topOut = AnimationUtils.loadAnimation(getContext(), R.anim.elong_dialog_exit_anim);
        collapseListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((Activity) view.getContext()).finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        topOut.setAnimationListener(collapseListener);
        view.startAnimation(topOut);
        view.setVisibility(GONE);
    }


    /**
     * True only when the page tag equals globalHotelPage.
     */
    private boolean isGlobalHotel() {
        return globalHotelPage.equals(fromWhichPage);
    }

    /**
     * Restyles the hint as a rounded badge with a left icon and rounds the calendar's background.
     * The icon's bounds are set to its intrinsic size first, because setCompoundDrawables does not
     * size drawables itself.
     */
    private void updateInternalView() {
        if (internalHotelPage.endsWith(fromWhichPage)) {
            topHintTv.setBackgroundResource(R.drawable.tophint_bg_12_radius);
            topHintTv.setTextColor(0xFFBC9668);
            topHintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            hotel_date_picker_calendar.setBackgroundResource(R.drawable.bg_12_radius);
            Drawable drawableLeft = getResources().getDrawable(R.drawable.ih_hotel_fillin_half_tip_new);
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            topHintTv.setCompoundDrawables(drawableLeft, null, null, null);

        }
    }

}
