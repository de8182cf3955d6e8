/*
 * A date picker view that sits on a dimmed backdrop and hosts a DatePickerRecyclerView2, set up
 * from a CalendarViewDelegate for either single-date or range picking. setCalendarViewDelegate
 * must be called to fill the picker: it copies the delegate's dates into the recycler view and, in
 * range mode, also loads holidays asynchronously and passes them on. Picks go to the delegate's
 * listener; when there is none, the view closes its host Activity after a one-second delay.
 * Dismissing disables the delegate and finishes the Activity with an exit animation.
 */
package com.velralio.lib.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.te.proxy.R;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velralio.base.utils.ToastUtil;
import com.velralio.lib.ui.view.calendar.CalendarHttpUtil;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.calendar.DatePickerRecyclerView2;
import com.velralio.lib.ui.view.calendar.GetStatutoryHoliday;
import com.velralio.lib.ui.view.calendar.OnDatePickerListener;
import com.velralio.lib.ui.view.calendar.delegate.CalendarRangePickerDelegate;
import com.velralio.lib.ui.view.calendar.delegate.CalendarSinglePickerDelegate;
import com.velralio.lib.ui.view.calendar.delegate.CalendarViewDelegate;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class TECalendarView extends LinearLayout {
    private DatePickerRecyclerView2 datepickerRecyclerView;
    /**
     * Starts as a range delegate from initView and is replaced only by a non-null argument to
     * setCalendarViewDelegate.
     */
    private CalendarViewDelegate mDelegate;
    /**
     * Delay in milliseconds used by dismissDelay before closing the host.
     */
    private final int finishTime = 1000;

    public TECalendarView(Context context) {
        super(context);
        initView(null);
    }

    public TECalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public TECalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        mDelegate = new CalendarRangePickerDelegate();
        // With this view as the root, inflate returns this view, so the click listener below sits
        // on the whole backdrop and any tap that no child handles closes the host Activity.
        View view = inflate(getContext(), R.layout.te_view_calendar, this);
        // Parsed as ARGB, giving a translucent dark backdrop behind the picker.
        setBackgroundColor(Color.parseColor("#99000000"));
        datepickerRecyclerView = (DatePickerRecyclerView2) view.findViewById(R.id.datepickerview_hotel_civil);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFinish(getContext());
            }
        });
    }

    /**
     * A null argument keeps the current delegate, so calling with null still fills the picker from
     * the default range delegate.
     */
    public void setCalendarViewDelegate(CalendarViewDelegate delegate) {
        if (delegate != null) {
            this.mDelegate = delegate;
        }
        if (mDelegate instanceof CalendarRangePickerDelegate) {
            initRangePickTypeData();
            // Holidays arrive after the range picker is already set up; errors are ignored,
            // leaving the picker without rest and work day marks.
            CalendarHttpUtil.getInstance().loadHolidays(getContext(), new CalendarHttpUtil.ReponseCallBack() {
                @Override
                public void onSuccess(List list) {
                    setRestWorkDayList(list);
                }

                @Override
                public void onError(String msg) {

                }
            });
        } else {
            // Any delegate that is not a range delegate is cast to CalendarSinglePickerDelegate,
            // so it must be one.
            initSinglePickTypeData();
        }
    }

    private void initRangePickTypeData() {
        CalendarRangePickerDelegate delegate = (CalendarRangePickerDelegate) this.mDelegate;
        if (delegate.isEnabled()) {
            // Reading the date fields before changing the zone and writing them back afterwards
            // keeps the same calendar date in GMT+8; for example 23:30 on the 1st in UTC would
            // otherwise read as 07:30 on the 2nd.
            int yy = delegate.getStartDate().get(Calendar.YEAR);
            int mm = delegate.getStartDate().get(Calendar.MONTH);
            int dd = delegate.getStartDate().get(Calendar.DAY_OF_MONTH);
            delegate.getStartDate().setTimeZone(TimeZone.getTimeZone("GMT+08"));
            delegate.getStartDate().set(Calendar.YEAR, yy);
            delegate.getStartDate().set(Calendar.MONTH, mm);
            delegate.getStartDate().set(Calendar.DAY_OF_MONTH, dd);

            int yy1 = delegate.getEndDate().get(Calendar.YEAR);
            int mm1 = delegate.getEndDate().get(Calendar.MONTH);
            int dd1 = delegate.getEndDate().get(Calendar.DAY_OF_MONTH);
            delegate.getEndDate().setTimeZone(TimeZone.getTimeZone("GMT+08"));
            delegate.getEndDate().set(Calendar.YEAR, yy1);
            delegate.getEndDate().set(Calendar.MONTH, mm1);
            delegate.getEndDate().set(Calendar.DAY_OF_MONTH, dd1);
        }
        // Clones are passed so the picker works on its own Calendar objects and cannot change the
        // delegate's dates.
        setRangePickerParams((Calendar) delegate.getFirstDate().clone(),
                (Calendar) delegate.getLastDate().clone(),
                (Calendar) delegate.getStartDate().clone(),
                (Calendar) delegate.getEndDate().clone(),
                delegate.getCheckInLabel(),
                delegate.getCheckOutLabel(),
                new OnDatePickerListener() {
                    @Override
                    public void onDatePicked(Calendar selectedDay) {
                        // Shows a prompt to pick the check-out date once the first day of the
                        // range is chosen, whether or not a listener is set.
                        ToastUtil.showToastWithContext(getContext(), "请选择离店日期");
                        if (mDelegate.getListener() != null) {
                            mDelegate.getListener().onDatePicked(selectedDay);
                        }
                    }

                    @Override
                    public boolean onDateRangePicked(Calendar fromDay, Calendar toDay) {
                        if (mDelegate.getListener() != null) {
                            mDelegate.getListener().onDateRangePicked(fromDay, toDay);
                        } else {
                            dismissDelay();
                        }
                        // Returns true only when the span is shorter than the delegate's day
                        // count; with a day count of 28, a 3-day range gives true and a 30-day
                        // range gives false. The result is computed even when dismissDelay was
                        // scheduled.
                        return CalendarUtils.daysBetween(fromDay,
                                toDay) < mDelegate.getDayCount();
                    }
                }, mDelegate.isAdjustForToday());
    }

    private void initSinglePickTypeData() {
        CalendarSinglePickerDelegate delegate = (CalendarSinglePickerDelegate) this.mDelegate;
        if (delegate.isEnabled()) {
            int yy = delegate.getDate().get(Calendar.YEAR);
            int mm = delegate.getDate().get(Calendar.MONTH);
            int dd = delegate.getDate().get(Calendar.DAY_OF_MONTH);
            delegate.getDate().setTimeZone(TimeZone.getTimeZone("GMT+08"));
            delegate.getDate().set(Calendar.YEAR, yy);
            delegate.getDate().set(Calendar.MONTH, mm);
            delegate.getDate().set(Calendar.DAY_OF_MONTH, dd);
        }

        Calendar minDate = (Calendar) delegate.getFirstDate().clone();
        Calendar maxDate = (Calendar) delegate.getLastDate().clone();
        Calendar selectedDate = (Calendar) delegate.getDate().clone();

        setSinglePickerParams(delegate.isShowHeader(), minDate, maxDate, selectedDate, delegate.getLabel(), new OnDatePickerListener() {
            @Override
            public void onDatePicked(Calendar selectedDay) {
                if (mDelegate.getListener() != null) {
                    mDelegate.getListener().onDatePicked(selectedDay);
                } else {
                    dismissDelay();
                }
            }

            @Override
            public boolean onDateRangePicked(Calendar fromDay, Calendar toDay) {
                // Single mode never takes a range, so this always reports false.
                return false;
            }
        }, mDelegate.isAdjustForToday());
    }

    private void setRangePickerParams(Calendar fromDay, Calendar toDay, Calendar fromDay2,
                                      Calendar toDay2, String fromDayLabel, String toDayLabel,
                                      OnDatePickerListener onDatePickerListener, boolean isAdjustForToday) {
        // Both setters do nothing if the layout had no view with the expected id.
        if (datepickerRecyclerView != null) {
            datepickerRecyclerView.setRangePickerParams(fromDay, toDay, fromDay2, toDay2, fromDayLabel, toDayLabel, onDatePickerListener, isAdjustForToday);
        }
    }

    private void setSinglePickerParams(boolean showHeader, Calendar fromDay, Calendar toDay, Calendar selectedDay,
                                       String fromDayLabel,
                                       OnDatePickerListener onDatePickerListener, boolean isAdjustForToday) {
        if (datepickerRecyclerView != null) {
            datepickerRecyclerView.setSinglePickerParams(showHeader, fromDay, toDay, selectedDay, fromDayLabel, onDatePickerListener, isAdjustForToday);
        }
    }

    private void setRestWorkDayList(List<GetStatutoryHoliday.StatutoryHoliday> list) {
        if (datepickerRecyclerView != null) {
            datepickerRecyclerView.setRestWorkDayList(list);
            // Redraws this view after the holiday list changes.
            invalidate();
        }
    }

    public void dismiss(){
        // Disabling the delegate means a later setCalendarViewDelegate with it skips the GMT+8
        // date adjustment.
        mDelegate.setEnabled(false);
        activityFinish(getContext());
    }

    public void dismissDelay() {
        // A Handler built here uses the calling thread's Looper, so the delayed dismiss runs on
        // that thread, normally the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, finishTime);
    }

    private static void activityFinish(Context activity) {
        // Does nothing when the context is not an Activity, as with a wrapped context, so the view
        // then stays shown.
        if (activity != null && activity instanceof Activity) {
            Activity hostActivity = ((Activity) activity);
            hostActivity.finish();
            // No enter animation for the revealed screen, and the calendar exit animation for the
            // closing one.
            hostActivity.overridePendingTransition(0, R.anim.elong_calendar_exit_anim);
        }
    }
}
