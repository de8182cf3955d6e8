/*
 * Builds a compound view from three number pickers: a seven-slot day strip centred on the chosen
 * day, an hour wheel and a minute wheel. The picked day is kept in mDate, and the time in mHour
 * and mMinute. One constructor uses fixed 10-minute and 1-hour steps with the listener fields. The
 * other derives the steps from an interval, rounds the start onto that grid, clamps it between two
 * DateTimeLimit bounds and installs its own listeners. Wrapping a wheel past its end carries into
 * the hour or the day, and every change ends in onDateTimeChanged, which reports the state to an
 * optional listener.
 */
package com.qualerel.widget.dialog.datepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

import com.qualerel.utils.date.DateGetter;
import com.qualerel.widget.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择框
 */
public class DateTimePicker extends FrameLayout {

    /** 默认最小年份 */
    public static final int DEFAULT_START_YEAR = 1900;

    /** 默认最大年份 */
    public static final int DEFAULT_END_YEAR = 2100;

    private final NumberPicker mDateSpinner;

    private final NumberPicker mHourSpinner;

    private final NumberPicker mMinuteSpinner;

    /**
     *是否冻结分钟的选择，如果为true，则分钟部分显示为00且不能改
     */
    private boolean mFreezeMinute = false;

    /**
     * The caller's Calendar is kept and changed in place, not copied.
     */
    private Calendar mDate;

    /**
     * Today's date, taken once at construction and used for the today, tomorrow and day-after
     * labels.
     */
    private Calendar mToday;

    private int mHour;

    private int mMinute;

    /**
     * The same seven labels array is refilled on every updateDateControl call.
     */
    private String[] mDateDisplayValues = new String[7];

    /**
     * Minute step. The first constructor keeps 10; the second derives it from its interval.
     */
    private int minInterval = 10;

    /**
     * Hour step. It stays 1 unless the second constructor gets an interval over 60 minutes.
     */
    private int hourInterval = 1;

    /**
     * @param context
     * @param date 初始日期
     * @param freezeMinute 是否冻结分钟的选择，如果为true，则分钟部分显示为00且不能改
     */
    public DateTimePicker(Context context, Calendar date, DateTimeLimit lDate, DateTimeLimit gDate, boolean freezeMinute) {
        super(context);
        mFreezeMinute = freezeMinute;
        mDate = date;
        mMinute = mDate.get(Calendar.MINUTE);
        // Rounds a minute that is off the ten-minute grid up to the next mark, so 37 becomes 40. A
        // minute of 57 becomes 60, which the lenient Calendar rolls into minute 0 of the next
        // hour, and that is why mMinute is read back below.
        if (mMinute % 10 != 0) {
            mMinute = (getTenBasedMinute(mMinute) + 1) * 10;
            mDate.set(Calendar.MINUTE, mMinute);
        }
        mToday = DateGetter.getInstance().getCalendar();

        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);

        inflate(context, R.layout.tcw__date_time_picker, this);

        mDateSpinner = (NumberPicker)findViewById(R.id.tcw__date_time_picker_np_date);
        mDateSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDateSpinner.setMinValue(0);
        // Seven slots, 0 to 6. updateDateControl keeps the selection on the middle slot 3.
        mDateSpinner.setMaxValue(6);
        updateDateControl();
        // Field initialisers run before the constructor body, so the listener fields are already
        // set here.
        mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);

        mHourSpinner = (NumberPicker)findViewById(R.id.tcw__date_time_picker_np_hour);
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setValue(mHour);
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);

        mMinuteSpinner = (NumberPicker)findViewById(R.id.tcw__date_time_picker_np_minute);
        mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // A frozen minute wheel has a single slot shown as 00, and the time is forced to minute 0.
        if (mFreezeMinute) {
            mMinute = 0;
            mDate.set(Calendar.MINUTE, 0);
            mMinuteSpinner.setMaxValue(0);
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setDisplayedValues(new String[] {
                "00"
            });
            mMinuteSpinner.setValue(0);
        } else {
            mMinuteSpinner.setMaxValue(5);
            mMinuteSpinner.setMinValue(0);
            mMinuteSpinner.setDisplayedValues(new String[] {
                    "00", "10", "20", "30", "40", "50", "60"
            });
            // getTenBasedMinute divides by minInterval, which is still 10 here, so minute 40
            // selects slot 4.
            mMinuteSpinner.setValue(getTenBasedMinute(mMinute));
        }
        mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);

    }
    
    
    /**
     * 
     * @param context
     * @param date
     * @param lDate 左边限制
     * @param rDate 右边限制
     * @param interval 时间间隔，单位分钟
     */
    public DateTimePicker(Context context, Calendar date, DateTimeLimit lDate, DateTimeLimit rDate, int interval) {
        super(context);

        mToday = DateGetter.getInstance().getCalendar();

        // 检查开始选择时间
        mDate = date;
        // A start earlier than the left limit is moved up to it before any rounding.
        if (date.getTimeInMillis() < lDate.toCalendar().getTimeInMillis()) {
            mDate.setTimeInMillis(lDate.toCalendar().getTimeInMillis());
        }

        // 获取要显示时间
        mMinute = mDate.get(Calendar.MINUTE); // 原始分
        // A non-positive interval keeps the default 10-minute and 1-hour steps.
        if (interval <= 0) {
        }
        // 以分钟为间隔
        else if (interval <= 60) {
            // Lowers the step to the largest divisor of 60 not above it, so the steps tile an
            // hour. For example, 25 steps down through 24 to 21 and stops at 20.
            minInterval = interval;
            while (60 % minInterval != 0) {
                minInterval--;
            }
        }
        // 以小时为间隔,分钟间隔应强制为60
        else {
            // Intervals over an hour give a single-slot minute wheel and an hour step lowered to a
            // divisor of 24. For example, 300 minutes gives 5 hours, lowered to 4, and 90 minutes
            // gives 1.
            minInterval = 60;
            hourInterval = interval / 60;
            while (24 % hourInterval != 0) {
                hourInterval--;
            }
        }

        // 时间间隔矫正函数
        if (mMinute % minInterval != 0) {
            // Rounds the minute up to the next step. With step 15, 37 becomes 45, while 50 gives
            // 60 % 60 = 0 and the hour advances. With step 60, any non-zero minute moves to the
            // next full hour.
            mMinute = (mMinute / minInterval + 1) * minInterval % 60;
            mDate.set(Calendar.MINUTE, mMinute);
            if (mMinute == 0) {
                mDate.add(Calendar.HOUR_OF_DAY, 1);
            }
        }
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        if (mHour % hourInterval != 0) {
            // Hours are rounded up the same way with a day carry. With an hour step of 4, 22 gives
            // 24 % 24 = 0 on the next day.
            mHour = (mHour / hourInterval + 1) * hourInterval % 24;
            mDate.set(Calendar.HOUR_OF_DAY, mHour);
            if (mHour == 0) {
                mDate.add(Calendar.DATE, 1);
            }
        }

        // 日期左边限制
        int advanceHour = 0;
        if (lDate.minute % minInterval != 0) {
            lDate.minute = (lDate.minute / minInterval + 1) * minInterval;
            advanceHour = lDate.minute / 60;
            lDate.minute = lDate.minute % 60;
        }
        if (lDate.hour % hourInterval != 0) {
            // An off-grid hour is rounded up without wrapping; with step 4, 22 becomes 24, which
            // toCalendar's lenient Calendar reads as hour 0 of the next day. An on-grid hour
            // instead gains one hour step when the minute overflowed.
            lDate.hour = (lDate.hour / hourInterval + 1) * hourInterval;
        } else {
            lDate.hour += advanceHour * hourInterval;
        }

        // 右边限制
        if (rDate.minute % minInterval != 0) {
            // The right limit is rounded down in place, so it stays at or before the given time;
            // with step 15, 50 becomes 45.
            rDate.minute = rDate.minute / minInterval * minInterval;
        }
        if (rDate.hour % hourInterval != 0) {
            rDate.hour = rDate.hour / hourInterval * hourInterval;
        }
        // The rounded start may not pass the upper limit either.
        if (mDate.getTimeInMillis() > rDate.toCalendar().getTimeInMillis()) {
            mDate.setTimeInMillis(rDate.toCalendar().getTimeInMillis());
            // Reloaded because the clamp can change both the hour and the minute.
            mHour = mDate.get(Calendar.HOUR_OF_DAY);
            mMinute = mDate.get(Calendar.MINUTE);
        }

        inflate(context, R.layout.tcw__date_time_picker, this);

        // 日期条
        mDateSpinner = (NumberPicker)findViewById(R.id.tcw__date_time_picker_np_date);
        mDateSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDateSpinner.setMinValue(0);
        mDateSpinner.setMaxValue(6);
        updateDateControl();
        mDateSpinner.setOnValueChangedListener(new OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Moves mDate by the slot distance, so going from slot 3 to slot 5 adds two days,
                // then re-centres the strip.
                mDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
                updateDateControl();
                onDateTimeChanged();
            }
        });

        // 小时条
        mHourSpinner = (NumberPicker)findViewById(R.id.tcw__date_time_picker_np_hour);
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        List<String> hourList = new ArrayList<String>();

        // Highest slot index. With step 4 the slots run 0 to 5, labelled 00, 04 … 20, and hour 8
        // selects slot 2.
        int hourSize = 24 / hourInterval - 1;
        mHourSpinner.setMaxValue(hourSize);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setValue(mHour / hourInterval);
        for (int i = 0; i <= hourSize; i++) {
            hourList.add(String.format("%1$02d", i * hourInterval));
        }
        mHourSpinner.setDisplayedValues(hourList.toArray(new String[hourList.size()]));
        mHourSpinner.setOnValueChangedListener(new OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mHour = mHourSpinner.getValue() * hourInterval;
                // Wrapping from the last slot to 0 moves forward a day, and the reverse moves back
                // a day. The checks against 1 keep a two-slot wheel (12-hour step), where every
                // move is between 0 and 1, from counting as a wrap.
                if (oldVal == mHourSpinner.getMaxValue() && newVal == 0 && oldVal != 1) {
                    mDate.add(Calendar.DAY_OF_MONTH, 1);
                    updateDateControl();
                } else if (newVal == mHourSpinner.getMaxValue() && oldVal == 0 && newVal != 1) {
                    mDate.add(Calendar.DAY_OF_MONTH, -1);
                    updateDateControl();
                }
                onDateTimeChanged();
            }
        });

        // 分钟条
        mMinuteSpinner = (NumberPicker)findViewById(R.id.tcw__date_time_picker_np_minute);
        mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // With step 15 the slots run 0 to 3, labelled 00, 15, 30 and 45.
        int minuteSize = 60 / minInterval - 1;
        mMinuteSpinner.setMaxValue(minuteSize);
        mMinuteSpinner.setMinValue(0);
        List<String> minuteList = new ArrayList<String>();
        for (int i = 0; i <= minuteSize; i++) {
            minuteList.add(String.format("%1$02d", i * minInterval));
        }
        mMinuteSpinner.setDisplayedValues(minuteList.toArray(new String[minuteList.size()]));
        mMinuteSpinner.setValue(mMinute / minInterval);
        mMinuteSpinner.setOnValueChangedListener(new OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mMinute = mMinuteSpinner.getValue() * minInterval;
                // Wrapping past either end carries one hour through carryHour, with the same
                // two-slot exclusion as the hour wheel.
                if (oldVal == mMinuteSpinner.getMaxValue() && newVal == 0 && oldVal != 1) {
                    carryHour(1);
                } else if (oldVal == 0 && newVal == mMinuteSpinner.getMaxValue() && newVal != 1) {
                    carryHour(-1);
                }
                onDateTimeChanged();
            }
        });
    }

    public DateTimePicker(Context context) {
        // The first constructor does not read its limit arguments, so the nulls here are not
        // dereferenced.
        this(context, DateGetter.getInstance().getCalendar(), null, null, false);
    }

    public void updateHourSpinner() {
        mHourSpinner.setValue(mHour / hourInterval);
    }

    public void updateMinuteSpinner() {
        // The slot index is the minute divided by the current step.
        mMinuteSpinner.setValue(getTenBasedMinute(mMinute));
    }

    /**
     * Relabels the strip so that slot i shows mDate shifted by i - 3 days. The calendar starts
     * four days back and is advanced by one before each label, so slot 3 is mDate itself. Today,
     * tomorrow and the day after get a relative suffix instead of the weekday, and the weekday
     * prefix 星期 is shortened to 周.
     */
    private void updateDateControl() {
        Calendar cal = DateGetter.getInstance().getCalendar();
        cal.setTimeInMillis(mDate.getTimeInMillis());
        cal.add(Calendar.DAY_OF_YEAR, -4);
        mDateSpinner.setDisplayedValues(null);
        for (int i = 0; i < 7; ++i) {
            cal.add(Calendar.DAY_OF_YEAR, 1);
            if (isToday(cal)) {
                mDateDisplayValues[i] = DateFormat.format("MM月dd日", cal).toString() + " 今天";
            } else if (isTomorrow(cal)) {
                mDateDisplayValues[i] = DateFormat.format("MM月dd日", cal).toString() + " 明天";
            } else if (isDayAfterTomorrow(cal)) {
                mDateDisplayValues[i] = DateFormat.format("MM月dd日", cal).toString() + " 后天";
            } else {
                mDateDisplayValues[i] = DateFormat.format("MM月dd日 EEEE", cal).toString()
                        .replace("星期", "周");
            }
        }
        mDateSpinner.setDisplayedValues(mDateDisplayValues);
        // Re-centring leaves three slots on each side for the next scroll.
        mDateSpinner.setValue(3);
        mDateSpinner.invalidate();
    }

    private OnValueChangeListener mOnDateChangedListener = new OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
            updateDateControl();
            onDateTimeChanged();
        }
    };
    private OnValueChangeListener mOnHourChangedListener = new OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // In this constructor's wheel, slots equal hours, 0 to 23. Wrapping 23 to 0 or 0 to 23
            // changes the day.
            mHour = mHourSpinner.getValue();

            if (oldVal == 23 && newVal == 0) {
                mDate.add(Calendar.DAY_OF_MONTH, 1);
                updateDateControl();
            } else if (oldVal == 0 && newVal == 23) {
                mDate.add(Calendar.DAY_OF_MONTH, -1);
                updateDateControl();
            }

            onDateTimeChanged();
        }
    };
    private OnValueChangeListener mOnMinuteChangedListener = new OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Slots 0 to 5 map to minutes 0 to 50. Wrapping 5 to 0 or 0 to 5 carries an hour.
            mMinute = mMinuteSpinner.getValue() * 10;

            if (oldVal == 5 && newVal == 0) {
                carryHour(1);
            } else if (oldVal == 0 && newVal == 5) {
                carryHour(-1);
            }

            onDateTimeChanged();
        }
    };

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback) {
        this.mOnDateTimeChangedListener = callback;
    }

    /**
     * The wheel listeners change only mHour and mMinute, so those fields, not mDate's time fields,
     * hold the current time. The month is reported zero-based.
     */
    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            mOnDateTimeChangedListener.onDateTimeChanged(this, mDate.get(Calendar.YEAR),
                    mDate.get(Calendar.MONTH), mDate.get(Calendar.DATE), mHour, mMinute);
        }
    }

    public interface OnDateTimeChangedListener {

        public void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hourOfDay,
                int minute);
    }

    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    /**
     * Compares only year, month and day with the snapshot in mToday.
     */
    private boolean isToday(Calendar date) {
        return mToday.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && mToday.get(Calendar.MONTH) == date.get(Calendar.MONTH)
                && mToday.get(Calendar.DATE) == date.get(Calendar.DATE);
    }

    private boolean isTomorrow(Calendar date) {
        // Steps a copy back one day before comparing, so month and year boundaries are left to
        // Calendar.
        Calendar cal = DateGetter.getInstance().getCalendar();
        cal.setTimeInMillis(date.getTimeInMillis());
        cal.add(Calendar.DATE, -1);
        return mToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && mToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                && mToday.get(Calendar.DATE) == cal.get(Calendar.DATE);
    }

    private boolean isDayAfterTomorrow(Calendar date) {
        Calendar cal = DateGetter.getInstance().getCalendar();
        cal.setTimeInMillis(date.getTimeInMillis());
        cal.add(Calendar.DATE, -2);
        return mToday.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && mToday.get(Calendar.MONTH) == cal.get(Calendar.MONTH)
                && mToday.get(Calendar.DATE) == cal.get(Calendar.DATE);
    }

    private int getTenBasedMinute(int minute) {
        return minute / minInterval;
    }

    /**
     * Shifts mHour by one and wraps 23 to 0 on the next day, or 0 to 23 on the previous day. It
     * then moves the hour wheel to the matching slot.
     */
    private void carryHour(int delta) {
        mHour += delta;
        if (mHour > 23) {
            mHour = 0;
            mDate.add(Calendar.DAY_OF_MONTH, 1);
            updateDateControl();
        } else if (mHour < 0) {
            mHour = 23;
            mDate.add(Calendar.DAY_OF_MONTH, -1);
            updateDateControl();
        }
        mHourSpinner.setValue(mHour / hourInterval);
    }

    /**
     * 获取默认最小日期
     * 
     * @return
     */
    public static Date getDefaultMinDate() {
        Calendar cal = DateGetter.getInstance().getCalendar();
        // Month index 1 is February, and day 0 is read leniently as the day before the 1st, so
        // this resolves to 31 January of the start year.
        cal.set(DEFAULT_START_YEAR, 1, 0);
        return cal.getTime();
    }

    /**
     * 获取默认最大日期
     * 
     * @return
     */
    public static Date getDefaultMaxDate() {
        Calendar cal = DateGetter.getInstance().getCalendar();
        // Month index 11 is December, so this is the 31st of December of the end year.
        cal.set(DEFAULT_END_YEAR, 11, 31);
        return cal.getTime();
    }

    /**
     * 初始化日期
     * 
     * @param date
     */
    public void initDate(Calendar date) {
        // Copies the picked day, hour and minute into the given calendar and zeroes the seconds;
        // milliseconds are left as they were.
        date.set(Calendar.YEAR, mDate.get(Calendar.YEAR));
        date.set(Calendar.MONTH, mDate.get(Calendar.MONTH));
        date.set(Calendar.DAY_OF_MONTH, mDate.get(Calendar.DAY_OF_MONTH));
        date.set(Calendar.HOUR_OF_DAY, mHour);
        date.set(Calendar.MINUTE, mMinute);
        date.set(Calendar.SECOND, 0);
    }

    /**
     * 更新时间
     * 
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     */
    public void updateDatetime(int year, int month, int day, int hour, int minute) {
        // The month is zero-based here. The three wheels are then refreshed from mDate, mHour and
        // mMinute.
        mDate.set(year, month, day, hour, minute, 0);
        mHour = hour;
        mMinute = minute;
        updateDateControl();
        updateHourSpinner();
        updateMinuteSpinner();
    }

    /**
     * Bound for the second constructor, with a zero-based month. That constructor rounds its hour
     * and minute in place.
     */
    public static class DateTimeLimit {

        public Integer year;

        public Integer month;

        public Integer day;

        public Integer hour;

        public Integer minute;

        /**
         * 限制时间构造函数
         * 
         * @param year
         * @param month
         * @param day
         * @param hour
         * @param minute
         */
        public DateTimeLimit(int year, int month, int day, int hour, int minute) {
            super();
            this.year = year;
            // Stores the month zero-based, so 1 to 12 becomes 0 to 11.
            this.month = month - 1;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
        }

        public Calendar toCalendar() {
            // Seconds and milliseconds are not set here, and a null field throws
            // NullPointerException when it is unboxed.
            Calendar c = DateGetter.getInstance().getCalendar();
            c.set(year, month, day, hour, minute);
            return c;
        }

        @Override
        public String toString() {
            // Adds one back so the month reads 1 to 12.
            return new StringBuilder().append(year).append("-").append((month + 1)).append("-")
                    .append(day).append(" ").append(hour).append(":").append(minute).toString();
        }

    }

}
