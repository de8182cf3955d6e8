/*
 * Handles a page request to pick a date. Start, end and preselected times are parsed with the
 * pattern yyyy-MM-dd HH:mm and turned into day limits and an initial day for a date-picker dialog.
 * An unparsable time shows an error through CBErrorTipHelp and ends the call before any dialog
 * opens. When the user sets a date, the listener returns it at midnight as JSON through the
 * callback, addressed by the stored call object.
 */
package com.qualerel.android.module.webapp.bridge.datetime;

import android.text.TextUtils;
import android.widget.DatePicker;

import com.qualerel.android.module.webapp.entity.datetime.cbdata.GetDateTimeCBData;
import com.qualerel.android.module.webapp.entity.datetime.params.GetDateTimeParamsObject;
import com.qualerel.android.module.webapp.utils.CBErrorTipHelp;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.widget.dialog.datepicker.DatePickerDialog;
import com.qualerel.widget.dialog.datepicker.DateTimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选择日期的方法
 * 
 */
public class PickDate extends BaseBridgeFun {
	/** 日期选择器 */
	private DatePickerDialog mDatePickerDialog;

	/**
	 * Kept as a field because the dialog listener reads it later, when the user confirms. Each
	 * call overwrites it, so the listener uses whichever call object was stored last.
	 */
	private H5CallTObject<GetDateTimeParamsObject> getDateTimeObject;

	@Override
	public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
		getDateTimeObject = wrapper.getH5CallContentObject(GetDateTimeParamsObject.class);
		final GetDateTimeCBData cbData = new GetDateTimeCBData();
		// Without params or dateTimeInfo the method returns silently, so the page gets no callback
		// for this call.
		if (getDateTimeObject.param == null || getDateTimeObject.param.dateTimeInfo == null) {
			return;
		}
		// DateFormat.parse reads only a leading match, so text after the minutes, such as seconds,
		// is ignored rather than rejected.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		// 获取最小日期
		long minDate = DateTimePicker.getDefaultMinDate().getTime();
		String startTime = getDateTimeObject.param.dateTimeInfo.startTime;
		if (!TextUtils.isEmpty(startTime)) {
			try {
				minDate = dateFormat.parse(startTime).getTime();
			} catch (ParseException e) {
				CBErrorTipHelp.showError(env.context,callBack,wrapper, "startTime 时间格式错误.", "正确格式为yyyy-MM-dd HH:mm.");
				return;
			}
		}
		String endTime = getDateTimeObject.param.dateTimeInfo.endTime;
		long maxDate = DateTimePicker.getDefaultMaxDate().getTime();
		if (!TextUtils.isEmpty(endTime)) {
			try {
				maxDate = dateFormat.parse(endTime).getTime();
			} catch (ParseException e) {
				CBErrorTipHelp.showError(env.context,callBack,wrapper, "endTime 时间格式错误.", "正确格式为yyyy-MM-dd HH:mm.");
				return;
			}
		}
		// 获取当前日期
		long currentDate = DateGetter.getInstance().getCurrentDate().getTime();
		Calendar selectedDate = DateGetter.getInstance().getCalendar();
		String selectTime = getDateTimeObject.param.dateTimeInfo.selectTime;
		if (!TextUtils.isEmpty(selectTime)) {
			try {
				selectedDate.setTime(dateFormat.parse(selectTime));
				// A valid selectTime replaces the current time as the initial day. An empty or
				// null one leaves it at now.
				currentDate = dateFormat.parse(selectTime).getTime();
			} catch (ParseException e) {
				CBErrorTipHelp.showError(env.context,callBack,wrapper, "selectTime 时间格式错误.", "正确格式为yyyy-MM-dd HH:mm.");
				return;
			}
		}
		String title = getDateTimeObject.param.dateTimeInfo.title;
		Calendar minCalendar = DateGetter.getInstance().getCalendar();
		minCalendar.setTimeInMillis(minDate);
		int minYear = minCalendar.get(Calendar.YEAR);
		// Calendar months start at 0, so the limits get months 1 to 12. Only year, month and day
		// are kept, so the hour and minute of startTime and endTime never reach the dialog.
		int minMonth = minCalendar.get(Calendar.MONTH)+1;
		int minDay = minCalendar.get(Calendar.DATE);
		// 设置最小允许日期
		DatePickerDialog.DateLimit min = new DatePickerDialog.DateLimit(minYear,minMonth,minDay);

		Calendar maxCalendar = DateGetter.getInstance().getCalendar();
		maxCalendar.setTimeInMillis(maxDate);
		int maxYear = maxCalendar.get(Calendar.YEAR);
		int maxMonth = maxCalendar.get(Calendar.MONTH)+1;
		int maxDay = maxCalendar.get(Calendar.DATE);
		// 设置最大允许日期
		DatePickerDialog.DateLimit max = new DatePickerDialog.DateLimit(maxYear,maxMonth,maxDay);

		Calendar currentCalendar = DateGetter.getInstance().getCalendar();
		currentCalendar.setTimeInMillis(currentDate);
		// Dismisses a dialog left from an earlier call before creating the new one, so this
		// handler shows one picker at a time.
		if (mDatePickerDialog != null) {
			mDatePickerDialog.dismiss();
			mDatePickerDialog = null;
		}
		// The initial year, month and day come from currentCalendar, with the month passed as the
		// 0-based Calendar.MONTH, unlike the 1-based limits.
		mDatePickerDialog = new DatePickerDialog(env.context, title, min, max,
				new DatePickerDialog.OnDateSetListener() {

                    /**
                     * @param view 滚轮选择器View
                     * @param year 选择的年份
                     * @param month 选择的月份
                     * @param dayOfMonth 选择的天
                     */
					@Override
					public void onDateSet(DatePicker view, int year, int month,
										  int dayOfMonth) {
						// The time part is forced to 00:00:00, so the returned selectTime always
						// ends in 00:00.
						Calendar selectCalendar = DateGetter.getInstance().getCalendar();
						selectCalendar.set(year, month, dayOfMonth, 0,
								0, 0);
						cbData.selectTime = dateFormat.format(selectCalendar.getTime());
						String result = JsonHelper.getInstance().toJson(cbData);
						callBack.onResult(getDateTimeObject.CBPluginName, getDateTimeObject.CBTagName,
								getDateTimeObject.param.tagname,result);
				}

		}, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
				currentCalendar.get(Calendar.DATE));
		// 显示选择框
		mDatePickerDialog.show();
	}
}
