/*
 * Wraps a date-time picker in an alert dialog that keeps the chosen moment between a lower and an
 * upper limit and reports it when OK is pressed. Each constructor turns the two limits into
 * calendars, copies the start value into the dialog's own calendar, and registers the dialog as
 * the picker's change listener. Each change from the picker is written into that calendar. When
 * the value falls outside the limits, it is snapped to the nearer limit both there and in the
 * picker. Pressing OK passes the calendar's value in milliseconds to the listener set through
 * setOnDateTimeSetListener.
 */
package com.qualerel.widget.dialog.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, DateTimePicker.OnDateTimeChangedListener {

	private DateTimePicker mDateTimePicker;
	private OnDateTimeSetListener mOnDateTimeSetListener;
	/**
	 * Working copy of the selected moment. It is the only value reported on OK, so it has to
	 * follow every picker change.
	 */
	private Calendar mDate = Calendar.getInstance();
	private Calendar mMaxDateLimitCal; // 最大时间限制
	private Calendar mMinDateLimitCal; // 最小时间限制

	public DateTimePickerDialog(Context context, String title, Calendar date, DateTimePicker.DateTimeLimit minDateTimeLimit,
			DateTimePicker.DateTimeLimit maxDateTimeLimit, int blockMinute) {
		super(context);

		// The picker gets the same DateTimeLimit values that the two limit calendars below are
		// built from, so the dialog's own check uses the range given to the picker.
		mDateTimePicker = new DateTimePicker(context, date, minDateTimeLimit, maxDateTimeLimit, blockMinute);

		// 设置时间限制
		mMinDateLimitCal = Calendar.getInstance();
		// Months are 0-based as in Calendar, and seconds are zeroed so the limit falls on a whole
		// minute.
		mMinDateLimitCal.set(minDateTimeLimit.year, minDateTimeLimit.month, minDateTimeLimit.day, minDateTimeLimit.hour, minDateTimeLimit.minute, 0);
		mMaxDateLimitCal = Calendar.getInstance();
		mMaxDateLimitCal.set(maxDateTimeLimit.year, maxDateTimeLimit.month, maxDateTimeLimit.day, maxDateTimeLimit.hour, maxDateTimeLimit.minute, 0);

		setView(mDateTimePicker);
		setTitle(title);
		// The value is copied into a separate calendar, so later changes never touch the caller's
		// calendar.
		mDate.setTimeInMillis(date.getTimeInMillis());
		mDateTimePicker.setOnDateTimeChangedListener(this);
		// Only OK gets this dialog as its listener. Cancel has none, so onClick runs only for OK,
		// and Cancel just closes the dialog.
		setButton(context.getString(android.R.string.ok), this);
		setButton2(context.getString(android.R.string.cancel), (OnClickListener) null);
	}

	public DateTimePickerDialog(Context context, String title, Calendar date, DateTimePicker.DateTimeLimit minDateTimeLimit,
			DateTimePicker.DateTimeLimit maxDateTimeLimit, boolean isHourMinuteAnimate) {
		super(context);
		// 设置时间限制
		mMinDateLimitCal = Calendar.getInstance();
		mMinDateLimitCal.set(minDateTimeLimit.year, minDateTimeLimit.month, minDateTimeLimit.day, minDateTimeLimit.hour, minDateTimeLimit.minute, 0);
		mMaxDateLimitCal = Calendar.getInstance();
		mMaxDateLimitCal.set(maxDateTimeLimit.year, maxDateTimeLimit.month, maxDateTimeLimit.day, maxDateTimeLimit.hour, maxDateTimeLimit.minute, 0);
		mDateTimePicker = new DateTimePicker(context, date, minDateTimeLimit, maxDateTimeLimit, isHourMinuteAnimate);
		setView(mDateTimePicker);
		setTitle(title);
		mDate.setTimeInMillis(date.getTimeInMillis());
		mDateTimePicker.setOnDateTimeChangedListener(this);
		setButton(context.getString(android.R.string.ok), this);
		setButton2(context.getString(android.R.string.cancel), (OnClickListener) null);
	}

	public interface OnDateTimeSetListener {
		void OnDateTimeSet(AlertDialog dialog, long date);
	}

	public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
		mOnDateTimeSetListener = callBack;
	}

	@Override
	public void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute) {
		mDate.set(Calendar.YEAR, year);
		mDate.set(Calendar.MONTH, month);
		mDate.set(Calendar.DAY_OF_MONTH, day);
		mDate.set(Calendar.HOUR_OF_DAY, hour);
		mDate.set(Calendar.MINUTE, minute);
		mDate.set(Calendar.SECOND, 0);
		// 校验时间
		if (mDate.before(mMinDateLimitCal)) {
			int leastYear = mMinDateLimitCal.get(Calendar.YEAR);
			int leastMonth = mMinDateLimitCal.get(Calendar.MONTH);
			int leastDay = mMinDateLimitCal.get(Calendar.DAY_OF_MONTH);
			int leastHour = mMinDateLimitCal.get(Calendar.HOUR_OF_DAY);
			int leastMinute = mMinDateLimitCal.get(Calendar.MINUTE);
			// 恢复正确时间
			mDateTimePicker.updateDatetime(leastYear, leastMonth, leastDay, leastHour, leastMinute);
			mDate.set(leastYear, leastMonth, leastDay, leastHour, leastMinute, 0);
		} else if (mDate.after(mMaxDateLimitCal)) {
			int maxYear = mMaxDateLimitCal.get(Calendar.YEAR);
			int maxMonth = mMaxDateLimitCal.get(Calendar.MONTH);
			int maxDay = mMaxDateLimitCal.get(Calendar.DAY_OF_MONTH);
			int maxHour = mMaxDateLimitCal.get(Calendar.HOUR_OF_DAY);
			int maxMinute = mMaxDateLimitCal.get(Calendar.MINUTE);
			// 恢复正确时间
			mDateTimePicker.updateDatetime(maxYear, maxMonth, maxDay, maxHour, maxMinute);
			mDate.set(maxYear, maxMonth, maxDay, maxHour, maxMinute, 0);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no listener set, OK only closes the dialog and reports nothing.
		if (mOnDateTimeSetListener != null) {
			mOnDateTimeSetListener.OnDateTimeSet(this, mDate.getTimeInMillis());
		}
	}

}
