/*
 * Abstract countdown widget: callers set day, hour, minute and second values, then startTimer lays
 * out subclass-built number views with unit separators and ticks once a second. mValues holds the
 * current value per field and serves as both the layout source and the baseline for spotting
 * changes, while mTimeViews caches one subclass view per field, built on the first setTime for
 * that field. Subclasses create and fill number views through buildTimeView and notifyTimeView,
 * and listeners receive each tick, the finish and each per-unit change. Visibility, text units,
 * padding and unit colour must be set before startTimer, since separators are built there.
 */
package com.qualerel.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 倒计时处理器
 * <p>
 * ,支持多种自定义操作
 * 1. 设置默认，自定义的时间单位视图
 * 2. 可设置是否显示默认时间单位，及监听默认时间单位的变化
 * 3. 设置自定义时间单位视图
 */
public abstract class CountDownView extends LinearLayout {
    /**
     * Field indices double as keys in the sparse arrays, and INVALID is the default that marks a
     * field as absent when reading mValues.
     */
    public static final int INVALID = -1;
    public static final int DAY = 0;

    /**
     * Field number for the HOUR of day.
     */
    public static final int HOUR = 1;

    /**
     * Field number for the MINUTE.
     */
    public static final int MINUTE = 2;

    public static final int SECOND = 3;

    /**
     * Tick period of the timer; the UNIT_* constants convert between fields and milliseconds.
     */
    private static final long COUNTDOWN_INTERVAL = 1000L;
    /**
     * milliseconds in a second
     */
    private static final long UNIT_SECOND = 1000L;

    /**
     * milliseconds in a minute
     */
    private static final long UNIT_MINUTE = UNIT_SECOND * 60;

    /**
     * milliseconds in a hour
     */
    private static final long UNIT_HOUR = UNIT_MINUTE * 60;
    private static final long UNIT_DAY = UNIT_HOUR * 24;

    private Context mContext;
    private OnTimeUnitChangeListener mTimeUnitChangeListener;

    /**
     * A key present in mValues means that unit is shown; calculateTimeSum and updateTime read
     * absent keys as 0.
     */
    private SparseIntArray mValues;
    /**
     * Visibility per field for separator views; unset fields read 0, which equals View.VISIBLE.
     */
    private SparseIntArray mTimeUnitVisibilities;


    /**
     * Subclass-built number views, kept across restarts until clear empties them.
     */
    private SparseArray<View> mTimeViews;

    /**
     * Controls zero padding in getFormatNumber.
     */
    private boolean isFormative = true;
    private boolean isTextUnit = false;
    /**
     * 0 keeps the separator layout's own text colour.
     */
    private int unitColor;

    public CountDownView(Context context) {
        super(context);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        mValues = new SparseIntArray();
        mTimeViews = new SparseArray<>();
        mTimeUnitVisibilities = new SparseIntArray();
    }

    private CountDownTimer mTimer;

    /**
     * Fields outside DAY to SECOND are ignored; the value is overwritten on every call, but the
     * view is built once per field and reused afterwards.
     */
    public void setTime(int field, int timeVal) {
        if (checkField(field) == INVALID)
            return;

        mValues.put(field, timeVal);
        if (mTimeViews.get(field) == null) {
            View view = buildTimeView(mContext, field);
            if (view == null)
                throw new IllegalArgumentException("the time view must not be null!");

            mTimeViews.put(field, view);
        }
    }

    /**
     * All four fields are set, so every unit is shown even when zero, e.g. 90,061,000 ms gives 1
     * day, 1 hour, 1 minute and 1 second; products use long arithmetic because the units are long.
     */
    public void setTimeInMills(long timeMills) {
        int day = (int) (timeMills / UNIT_DAY);
        setTime(DAY, day);
        timeMills -= day * UNIT_DAY;

        int hour = (int) (timeMills / UNIT_HOUR);
        setTime(HOUR, hour);
        timeMills -= hour * UNIT_HOUR;

        int minute = (int) (timeMills / UNIT_MINUTE);
        setTime(MINUTE, minute);
        timeMills -= minute * UNIT_MINUTE;

        int second = (int) (timeMills / UNIT_SECOND);
        setTime(SECOND, second);
    }

    /**
     * Takes effect only for separators built at the next startTimer.
     */
    public void setTimeUnitVisibility(int field, int visibility) {
        mTimeUnitVisibilities.put(field, visibility);
    }

    public void setTimeUnitVisibility(int visibility) {
        setTimeUnitVisibility(DAY, visibility);
        setTimeUnitVisibility(HOUR, visibility);
        setTimeUnitVisibility(MINUTE, visibility);
        setTimeUnitVisibility(SECOND, visibility);
    }

    /**
     * Removes the child right after the field's view, which is its separator in the layout built
     * by resolveTimeView; nothing is removed when that view is the last child.
     */
    @Deprecated
    public void removeTimeUnit(int index) {
        View view = mTimeViews.get(index);
        if (view == null)
            return;

        int position = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (view == getChildAt(i)) {
                position = i;
                break;
            }
        }

        if (position == getChildCount() - 1)
            return;

        // remove the declare view following the time label view
        removeViewAt(position + 1);
    }

    /**
     * With padding off, values print as they are, e.g. 5 instead of 05.
     */
    public void disableAutoFormative() {
        isFormative = false;
    }

    /**
     * use single chinese word unit. ex. time: 10:10:10
     * ":"  -> "天" "时" "分" "秒"
     */
    public void useTextUnit() {
        isTextUnit = true;
    }

    public void setUnitColor(int color) {
        this.unitColor = color;
    }

    public void setOnTimeUnitChangeListener(OnTimeUnitChangeListener timeUnitChangeListener) {
        this.mTimeUnitChangeListener = timeUnitChangeListener;
    }

    /**
     * Returns the live array, so it keeps changing as ticks update the values.
     */
    public SparseIntArray getTime() {
        return mValues;
    }

    /**
     * Reflects the remaining time as last written by a tick, in whole seconds.
     */
    public long getTimeInMills() {
        return calculateTimeSum();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Unlike cancel, this also drops cached views and values, so setTime must be called again
     * before the next startTimer.
     */
    public void clear() {
        cancel();
        mTimeViews.clear();
        mValues.clear();
        removeAllViews();
    }

    public void startTimer(final OnTimeCountDownListener countDownListener) {
        // A restart cancels the running timer and removes the last start's views first.
        cancel();
        removeAllViews();
        // The layout is rebuilt from mValues, which after a cancel holds whatever the last tick
        // left.
        resolveTimeView();

        // The duration is the sum of the current field values, so a restart after cancel resumes
        // from the last displayed time.
        mTimer = new CountDownTimer(calculateTimeSum(), COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // updateTime rewrites only units that changed; because a final tick can arrive
                // with time still left, a tick under two seconds, e.g. at 1,400 ms showing 01,
                // posts a run one second later that brings the display to zero.
                updateTime(millisUntilFinished);
                if (countDownListener != null)
                    countDownListener.onTick(millisUntilFinished);

                // refresh once more to zero when little time is left
                if (millisUntilFinished < UNIT_SECOND * 2)
                    postDelayed(mExpiatoryDelayRun, UNIT_SECOND);
            }

            @Override
            public void onFinish() {
                // onFinish leaves the views alone; the delayed zero refresh posted from onTick
                // covers the final display.
                if (countDownListener != null)
                    countDownListener.onFinish();
            }
        }.start();
    }

    /**
     * Separator text is ':' or a Chinese unit character; SECOND gets null in colon mode, which
     * leaves its trailing view empty.
     */
    private View buildDeclareView(final int field, String declare) {
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tcw__count_down_view_text, this, false);
        textView.setText(declare);
        textView.setVisibility(mTimeUnitVisibilities.get(field));

        if (unitColor != 0)
            textView.setTextColor(unitColor);

        return textView;
    }

    private void performUnitChange(int field, int timeValue) {
        if (mTimeUnitChangeListener != null) {
            mTimeUnitChangeListener.onTimeChange(field, timeValue);
        }
    }


    /**
     * Sets every shown unit that is not already 0 to 0 and notifies the unit listener for each.
     */
    private Runnable mExpiatoryDelayRun = new Runnable() {
        @Override
        public void run() {
            updateTime(0);
        }
    };

    //  check field, fix error data
    @SuppressWarnings("ResourceType")
    private int checkField(int field) {
        // Any field outside 0 to 3 maps to INVALID.
        switch (field) {
            case DAY:
            case HOUR:
            case MINUTE:
            case SECOND:
                return field;
        }
        return INVALID;
    }

    private void resolveTimeView() {
        // Nothing is laid out when no field was ever set.
        if (mValues.size() == 0)
            return;

        // look for fill the empty time value which value is 0 from the left to the right
        if (mValues.get(DAY, INVALID) != INVALID && mValues.get(HOUR, INVALID) == INVALID) {
            mTimeViews.put(HOUR, buildTimeView(mContext, HOUR));
            mValues.put(HOUR, 0);
        }

        if (mValues.get(HOUR, INVALID) != INVALID && mValues.get(MINUTE, INVALID) == INVALID) {
            mTimeViews.put(MINUTE, buildTimeView(mContext, MINUTE));
            mValues.put(MINUTE, 0);
        }

        if (mValues.get(MINUTE, INVALID) != INVALID && mValues.get(SECOND, INVALID) == INVALID) {
            mTimeViews.put(SECOND, buildTimeView(mContext, SECOND));
            mValues.put(SECOND, 0);
        }

        //now.. start creating time view
        if (mValues.get(DAY, INVALID) != INVALID) {
            addView(mTimeViews.get(DAY));
            addView(buildDeclareView(DAY, isTextUnit ? "天" : ":"));
        }

        if (mValues.get(HOUR, INVALID) != INVALID) {
            addView(mTimeViews.get(HOUR));
            addView(buildDeclareView(HOUR, isTextUnit ? "时" : ":"));
        }

        if (mValues.get(MINUTE, INVALID) != INVALID) {
            addView(mTimeViews.get(MINUTE));
            addView(buildDeclareView(MINUTE, isTextUnit ? "分" : ":"));
        }

        if (mValues.get(SECOND, INVALID) != INVALID) {
            addView(mTimeViews.get(SECOND));
            addView(buildDeclareView(SECOND, isTextUnit ? "秒" : null));
        }

        //notify view data
        notifyAllTime();
    }

    /**
     * Pushes the stored values into each cached view so the starting time shows before the first
     * tick arrives.
     */
    private void notifyAllTime() {
        if (mTimeViews.get(DAY) != null)
            notifyTimeView(mTimeViews.get(DAY), DAY, getFormatNumber(mValues.get(DAY)));

        if (mTimeViews.get(HOUR) != null)
            notifyTimeView(mTimeViews.get(HOUR), HOUR, getFormatNumber(mValues.get(HOUR)));

        if (mTimeViews.get(MINUTE) != null)
            notifyTimeView(mTimeViews.get(MINUTE), MINUTE, getFormatNumber(mValues.get(MINUTE)));

        if (mTimeViews.get(SECOND) != null)
            notifyTimeView(mTimeViews.get(SECOND), SECOND, getFormatNumber(mValues.get(SECOND)));
    }

    /**
     * Absent fields read as 0; the long unit constants keep every product and the sum in long.
     */
    private long calculateTimeSum() {
        return mValues.get(DAY) * UNIT_DAY + mValues.get(HOUR) * UNIT_HOUR +
                mValues.get(MINUTE) * UNIT_MINUTE + mValues.get(SECOND) * UNIT_SECOND;
    }

    /**
     * The pattern has at least two digits and grows with the number, so 7 gives "07" and 123 gives
     * "123".
     */
    private String getFormatNumber(int value) {
        String origNumber = String.valueOf(value);
        if (!isFormative)
            return origNumber;

        String pattern = "00";
        if (origNumber.length() > 2) {
            for (int i = 2; i < origNumber.length(); i++) {
                pattern += "0";
            }
        }

        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern(pattern);

        return decimalFormat.format(value);
    }

    /**
     * Splits the remaining milliseconds the same way as setTimeInMills, e.g. 3,725,000 ms gives 1
     * hour, 2 minutes and 5 seconds, but for each unit it rewrites the view, stores the value and
     * notifies the listener only when the value changed, and each unit is subtracted from the
     * remainder whether or not it has a view.
     */
    private void updateTime(long millisUntilFinished) {

        // update day view
        View dayTimeView = mTimeViews.get(DAY);
        int day = (int) (millisUntilFinished / UNIT_DAY);
        if (dayTimeView != null && mValues.get(DAY) != day) {
            notifyTimeView(dayTimeView, DAY, getFormatNumber(day));
            mValues.put(DAY, day);
            performUnitChange(DAY, day);
        }
        millisUntilFinished -= day * UNIT_DAY;

        // update hour view
        View hourTimeView = mTimeViews.get(HOUR);
        int hour = (int) (millisUntilFinished / UNIT_HOUR);

        if (hourTimeView != null && mValues.get(HOUR) != hour) {
            notifyTimeView(hourTimeView, HOUR, getFormatNumber(hour));
            mValues.put(HOUR, hour);
            performUnitChange(HOUR, hour);
        }
        millisUntilFinished -= hour * UNIT_HOUR;

        // update min view
        View minTimeView = mTimeViews.get(MINUTE);
        int min = (int) (millisUntilFinished / UNIT_MINUTE);
        if (minTimeView != null && mValues.get(MINUTE) != min) {
            notifyTimeView(minTimeView, MINUTE, getFormatNumber(min));
            mValues.put(MINUTE, min);
            performUnitChange(MINUTE, min);
        }
        millisUntilFinished -= min * UNIT_MINUTE;

        // update sec view
        View secTimeView = mTimeViews.get(SECOND);
        int sec = (int) (millisUntilFinished / UNIT_SECOND);
        if (secTimeView != null && mValues.get(SECOND) != sec) {
            notifyTimeView(secTimeView, SECOND, getFormatNumber(sec));
            mValues.put(SECOND, sec);
            performUnitChange(SECOND, sec);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking once the view leaves the window so no further updates target a detached
        // view.
        cancel();
        super.onDetachedFromWindow();
    }

    /**
     * create the time label view, must not be null
     *
     * @param context context
     * @param unit    time label index
     * @return the time label view
     */
    @SuppressWarnings("ResourceType")
    protected abstract View buildTimeView(Context context, int unit);

    /**
     * set time value for the time label view which returned by
     * {@link CountDownView#buildTimeView(Context, int)}
     *
     * @param view  time label view
     * @param unit  time label index
     * @param value time value
     */
    @SuppressWarnings("ResourceType")
    protected abstract void notifyTimeView(View view, int unit, String value);

    /**
     * 倒计时监听器
     */
    public interface OnTimeCountDownListener {
        /**
         * Receives the remaining milliseconds after the views have been updated for that tick.
         */
        void onTick(long moment);

        void onFinish();
    }

    public interface OnTimeUnitChangeListener {
        /**
         * Called once for each unit whose shown value changed, with the new value.
         */
        void onTimeChange(int field, int value);
    }
}
