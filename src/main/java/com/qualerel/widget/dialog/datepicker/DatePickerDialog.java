/*
 * Shows an alert dialog holding a date picker whose selection is kept between a lower and an upper
 * DateLimit, and passes the picked date to a listener when OK is pressed. The constructor turns
 * both limits into calendars, wires the OK and Cancel buttons, inflates the picker layout and
 * registers the dialog as the picker's change listener. Each change then passes through
 * onDateChanged, which pulls an out-of-range date back to the nearest limit. The picker's year,
 * month and day are saved to and restored from the instance-state bundle under three fixed keys.
 */
package com.qualerel.widget.dialog.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.qualerel.widget.R;

import java.util.Calendar;

public class DatePickerDialog extends AlertDialog implements DatePicker.OnDateChangedListener {

    private final DatePicker mDatePicker;
    private final OnDateSetListener mCallback;

    /**
     * The callback used to indicate the user is done filling in the date.
     */
    public interface OnDateSetListener {

        /**
         * @param view the picker associated with the dialog
         * @param year the selected year
         * @param month the selected month (0-11 for compatibility with
         *              {@link Calendar#MONTH})
         * @param day the selected day of the month (1-31, depending on
         *            month)
         */
        void onDateSet(DatePicker view, int year, int month, int day);
    }

    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    /**
     * Scratch calendar that onDateChanged uses to compare the picked date with the limits; only
     * year, month and day are set, so its time of day stays as it was at creation.
     */
    private Calendar mCalendar;

    /**
     * @param context The context the dialog is to run in.
     * @param dialogText 显示在标题
     * @param callBack The callback to call when the date is set.
     */
    public DatePickerDialog(Context context, String dialogText, DateLimit lDate, DateLimit gDate,
            OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, 0);
        mCalendar = Calendar.getInstance();
        mMinCal = Calendar.getInstance();
        mMaxCal = Calendar.getInstance();
        // DateLimit months are already zero-based, as Calendar.set expects; a null limit or a null
        // field in it throws NullPointerException here.
        mMinCal.set(lDate.year, lDate.month, lDate.day);
        mMaxCal.set(gDate.year, gDate.month, gDate.day);
        mCallback = callBack;

        Context themeContext = getContext();

        setButton(BUTTON_POSITIVE, themeContext.getText(android.R.string.ok),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        tryNotifyDateSet();
                    }
                });
        setButton(BUTTON_NEGATIVE, themeContext.getText(android.R.string.cancel),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
        setIcon(0);

        LayoutInflater inflter = (LayoutInflater) themeContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflter.inflate(R.layout.tcw__date_picker_dialog, null);
        setView(view);
        mDatePicker = (DatePicker) view.findViewById(R.id.tcw__date_picker_dialog_dp);
        // Registering this dialog as the listener sends every user change through onDateChanged,
        // which enforces the limits.
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);

        setTitle(dialogText);
    }

    private Calendar mMinCal;
    private Calendar mMaxCal;

    public void onDateChanged(DatePicker view, int year, int month, int day) {
        mDatePicker.init(year, month, day, this);
        mCalendar.set(year, month, day);
        // A date before the lower limit snaps to it. For example, if the lower limit is the 10th
        // of a month and the user picks the 5th of that month, both the picker and mCalendar are
        // reset to the 10th.
        if (mCalendar.before(mMinCal)) {
            int y = mMinCal.get(Calendar.YEAR);
            int m = mMinCal.get(Calendar.MONTH);
            int d = mMinCal.get(Calendar.DAY_OF_MONTH);
            mDatePicker.updateDate(y, m, d);
            mCalendar.set(y, m, d);
        }
        else if (mCalendar.after(mMaxCal)) {
            int y = mMaxCal.get(Calendar.YEAR);
            int m = mMaxCal.get(Calendar.MONTH);
            int d = mMaxCal.get(Calendar.DAY_OF_MONTH);
            mDatePicker.updateDate(y, m, d);
            mCalendar.set(y, m, d);
        }
    }

    public DatePicker getDatePicker() {
        return mDatePicker;
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        mDatePicker.updateDate(year, monthOfYear, dayOfMonth);
    }

    /**
     * Clearing focus first lets a value still being typed into the picker's fields be applied
     * before the date is read; without a callback nothing is reported.
     */
    private void tryNotifyDateSet() {
        if (mCallback != null) {
            mDatePicker.clearFocus();
            mCallback.onDateSet(mDatePicker, mDatePicker.getYear(),
                    mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
    }

    @Override
    protected void onStop() {
        if (mCallback != null) {
            mDatePicker.clearFocus();
        }
        super.onStop();
    }

    @Override
    public Bundle onSaveInstanceState() {
        // Stores the picker's current date beside the dialog state, and onRestoreInstanceState
        // reads the same keys back.
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, mDatePicker.getYear());
        state.putInt(MONTH, mDatePicker.getMonth());
        state.putInt(DAY, mDatePicker.getDayOfMonth());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        // A missing key reads as 0. Init also registers this dialog again as the listener.
        mDatePicker.init(year, month, day, this);
    }

    public static class DateLimit {

        public Integer year;

        public Integer month;

        public Integer day;

        /**
         * <p>
         * 限制时间
         * </p>
         * 
         * @param year
         * @param month 1-12月
         * @param day
         */
        public DateLimit(int year, int month, int day) {
            super();
            this.year = year;
            // Converts the 1-12 month to Calendar's 0-11, so 12 becomes 11; toString adds the one
            // back.
            this.month = month - 1;
            this.day = day;
        }

        @Override
        public String toString() {
            return year + "-" + (month + 1) + "-" + day;
        }
    }
}
