/*
 * A date picker variant for callers that may let early-morning users choose the previous day.
 * Before delegating to the base setup, adjustStart moves the start one day earlier when
 * adjustForToday is set, the current GMT+8 hour is below 6, and start falls on today.
 */
package com.velralio.lib.ui.view.calendar;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * 日历代理(CalendarViewDelegate)使用的日期选择器：区间或单选，可在凌晨把开始日期前移一天
 */
public class DatePickerRecyclerView2 extends DatePickerRecyclerView {

    public DatePickerRecyclerView2(Context context) {
        super(context);
    }

    public DatePickerRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangePickerParams(Calendar start, Calendar end, Calendar checkin, Calendar checkout,
                                     String checkinLabel, String checkoutLabel, OnDatePickerListener listener,
                                     boolean adjustForToday) {
        // Always opens on the check-in step and does not set fromWhichPage.
        setRangePickerParams(false, adjustStart(start, adjustForToday), end, checkin, checkout, checkinLabel,
                checkoutLabel, listener);
    }

    public void setSinglePickerParams(boolean showHeader, Calendar start, Calendar end, Calendar selected, String label,
                                      OnDatePickerListener listener, boolean adjustForToday) {
        setSingleParams(adjustStart(start, adjustForToday), end, selected, label, listener);
    }

    /** 凌晨时今天的前一天也可选（“今天凌晨”） */
    private Calendar adjustStart(Calendar start, boolean adjustForToday) {
        // The start is cloned, so the caller's calendar is never changed. At 02:00 with start
        // today, the start becomes yesterday. At 08:00, or when start is another day, it stays as
        // given.
        Calendar adjusted = (Calendar) start.clone();
        if (adjustForToday && CalendarUtils.isEarlyMorningNow() && CalendarUtils.isSameDay(adjusted, CalendarUtils.getLocalCalendar())) {
            adjusted.add(Calendar.DAY_OF_MONTH, -1);
        }
        return adjusted;
    }
}
