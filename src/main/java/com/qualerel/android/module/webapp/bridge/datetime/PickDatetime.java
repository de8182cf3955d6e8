/*
 * Handles a page request to pick a date and time. It parses start, end and a required selected
 * time with the pattern yyyy-MM-dd HH:mm, then chooses the picker from timeInterval. An interval
 * below 1440 opens a date-time dialog with minute-level limits and that interval; 1440 or more
 * opens a date-only dialog with day-level limits. A parse failure shows an error through
 * CBErrorTipHelp and ends the call. Either dialog's listener formats the chosen moment with the
 * same pattern and returns it as JSON through the callback, addressed by the stored call object's
 * plugin, tag and tagname.
 */
package com.qualerel.android.module.webapp.bridge.datetime;

import android.app.AlertDialog;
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
import com.qualerel.widget.dialog.datepicker.DateTimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 选择日期时间的方法段
 */
public class PickDatetime extends BaseBridgeFun {
    /**
     * Read by the listeners when the user confirms. Each call overwrites it, so a pending listener
     * uses the latest call's addressing.
     */
    private H5CallTObject<GetDateTimeParamsObject> getDateTimeObject;
    /**
     * One formatter per handler instance, shared by the parsing below and by both listeners when
     * they format the result.
     */
    private SimpleDateFormat DATE_FORMAT_DEFAULT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private DatePickerDialog mDatePickerDialog;
    /**
     * The two dialog kinds are held separately, and each call dismisses only a leftover of the
     * kind it is about to show.
     */
    private DateTimePickerDialog mDateTimePickerDialog;

    @Override
    public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
        getDateTimeObject = wrapper.getH5CallContentObject(GetDateTimeParamsObject.class);
        final GetDateTimeCBData cbData = new GetDateTimeCBData();
        // Missing params or dateTimeInfo ends the call without an error tip or callback.
        if (getDateTimeObject.param == null || getDateTimeObject.param.dateTimeInfo == null) {
            return;
        }
        String timeInterval = getDateTimeObject.param.dateTimeInfo.timeInterval;
        if (TextUtils.isEmpty(timeInterval)) {
            // An empty or null timeInterval falls back to "10", which takes the date-time branch
            // below.
            timeInterval = "10";
        }
        // 获取最小日期
        long minDate = DateTimePicker.getDefaultMinDate().getTime();
        String startTime = getDateTimeObject.param.dateTimeInfo.startTime;
        if (!TextUtils.isEmpty(startTime)) {
            try {
                // Parsing stops after the minutes and ignores trailing text. A value with seconds,
                // as the error hint describes, is accepted with its seconds dropped.
                minDate = DATE_FORMAT_DEFAULT.parse(startTime).getTime();
            } catch (ParseException e) {
                CBErrorTipHelp.showError(env.context, callBack, wrapper, "startTime 时间格式错误.", "正确格式为 yyyy-MM-dd HH:mm:ss.");
                return;
            }
        }
        String endTime = getDateTimeObject.param.dateTimeInfo.endTime;
        long maxDate = DateTimePicker.getDefaultMaxDate().getTime();
        if (!TextUtils.isEmpty(endTime)) {
            try {
                maxDate = DATE_FORMAT_DEFAULT.parse(endTime).getTime();
            } catch (ParseException e) {
                CBErrorTipHelp.showError(env.context, callBack, wrapper, "endTime 时间格式错误.", "正确格式为 yyyy-MM-dd HH:mm:ss.");
                return;
            }
        }
        // 获取当前日期
        long currentDate = DateGetter.getInstance().getCurrentDate().getTime();
        Calendar selectedDate = DateGetter.getInstance().getCalendar();
        String selectTime = getDateTimeObject.param.dateTimeInfo.selectTime;
        long selectDate = 0;
        try {
            // Unlike startTime and endTime, selectTime is required. A null value is routed to the
            // same error tip by throwing ParseException, and an empty string fails inside parse.
            if (selectTime == null) {
                throw new ParseException("selectTime", 0);
            }
            selectedDate.setTime(DATE_FORMAT_DEFAULT.parse(selectTime));
            // selectDate keeps the parsed millis for the date-only branch, while selectedDate goes
            // to the date-time dialog.
            selectDate = DATE_FORMAT_DEFAULT.parse(selectTime).getTime();
        } catch (ParseException e) {
            CBErrorTipHelp.showError(env.context, callBack, wrapper, "selectTime 时间格式错误.", "正确格式为 yyyy-MM-dd HH:mm:ss.");
            return;
        }
        // Integer.valueOf throws NumberFormatException for a non-numeric timeInterval, and it is
        // not caught here. For example, "30" gives 30 and the date-time picker, while "1440" gives
        // the date-only picker.
        if (Integer.valueOf(timeInterval) < 1440) {
            String title = getDateTimeObject.param.dateTimeInfo.title;
            Calendar minCalendar = DateGetter.getInstance().getCalendar();
            minCalendar.setTimeInMillis(minDate);
            int minYear = minCalendar.get(Calendar.YEAR);
            // Limits here carry month 1 to 12 plus hour and minute, so a startTime of 09:30 on
            // some day becomes a limit at hour 9, minute 30 of that day.
            int minMonth = minCalendar.get(Calendar.MONTH) + 1;
            int minDay = minCalendar.get(Calendar.DATE);
            int minHour = minCalendar.get(Calendar.HOUR_OF_DAY);
            int minMinute = minCalendar.get(Calendar.MINUTE);
            // 设置最小允许日期
            DateTimePicker.DateTimeLimit min = new DateTimePicker.DateTimeLimit(minYear, minMonth, minDay, minHour, minMinute);
            Calendar maxCalendar = DateGetter.getInstance().getCalendar();
            maxCalendar.setTimeInMillis(maxDate);
            int maxYear = maxCalendar.get(Calendar.YEAR);
            int maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
            int maxDay = maxCalendar.get(Calendar.DATE);
            int maxHour = maxCalendar.get(Calendar.HOUR_OF_DAY);
            int maxMinute = maxCalendar.get(Calendar.MINUTE);
            // 设置最大允许日期
            DateTimePicker.DateTimeLimit max = new DateTimePicker.DateTimeLimit(maxYear, maxMonth, maxDay, maxHour, maxMinute);

            if (mDateTimePickerDialog != null) {
                mDateTimePickerDialog.dismiss();
                mDateTimePickerDialog = null;
            }
            // The interval is passed as parsed, and the initial moment is the selectTime Calendar.
            mDateTimePickerDialog = new DateTimePickerDialog(env.context, title, selectedDate, min, max, Integer.valueOf(timeInterval));
            mDateTimePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void OnDateTimeSet(AlertDialog dialog, long date) {
                    // The listener gets the chosen moment as epoch millis, so the result keeps its
                    // hour and minute, for example yyyy-MM-dd 14:20.
                    Calendar selectCalendar = DateGetter.getInstance().getCalendar();
                    selectCalendar.setTimeInMillis(date);
                    cbData.selectTime = DATE_FORMAT_DEFAULT.format(selectCalendar.getTime());
                    String result = JsonHelper.getInstance().toJson(cbData);
                    callBack.onResult(getDateTimeObject.CBPluginName, getDateTimeObject.CBTagName,
                            getDateTimeObject.param.tagname, result);
                }
            });
            // 显示选择框
            mDateTimePickerDialog.show();
        } else {
            String title = getDateTimeObject.param.dateTimeInfo.title;
            Calendar minCalendar = DateGetter.getInstance().getCalendar();
            minCalendar.setTimeInMillis(minDate);
            int minYear = minCalendar.get(Calendar.YEAR);
            // In this branch the limits keep only the day, and the hour and minute of startTime
            // and endTime are dropped.
            int minMonth = minCalendar.get(Calendar.MONTH) + 1;
            int minDay = minCalendar.get(Calendar.DATE);
            // 设置最小允许日期
            DatePickerDialog.DateLimit min = new DatePickerDialog.DateLimit(minYear, minMonth, minDay);

            Calendar maxCalendar = DateGetter.getInstance().getCalendar();
            maxCalendar.setTimeInMillis(maxDate);
            int maxYear = maxCalendar.get(Calendar.YEAR);
            int maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
            int maxDay = maxCalendar.get(Calendar.DATE);
            // 设置最大允许日期
            DatePickerDialog.DateLimit max = new DatePickerDialog.DateLimit(maxYear, maxMonth, maxDay);

            Calendar currentCalendar = DateGetter.getInstance().getCalendar();
            // The initial day is taken from selectTime's parsed millis.
            currentCalendar.setTimeInMillis(selectDate);
            if (mDatePickerDialog != null) {
                mDatePickerDialog.dismiss();
                mDatePickerDialog = null;
            }
            // Initial year, month and day come from currentCalendar, with the month passed as the
            // 0-based Calendar.MONTH.
            mDatePickerDialog = new DatePickerDialog(env.context, title, min, max,
                    new DatePickerDialog.OnDateSetListener() {

                        /**
                         * @param view
                         *            滚轮选择器View
                         * @param year
                         *            选择的年份
                         * @param month
                         *            选择的月份
                         * @param dayOfMonth
                         *            选择的天
                         */
                        @Override
                        public void onDateSet(DatePicker view, int year, int month,
                                              int dayOfMonth) {
                            Calendar selectCalendar = DateGetter.getInstance().getCalendar();
                            // Only a day is chosen here, so the time is set to 00:00:00 and the
                            // returned selectTime ends in 00:00.
                            selectCalendar.set(year, month, dayOfMonth, 0,
                                    0, 0);
                            cbData.selectTime = DATE_FORMAT_DEFAULT.format(selectCalendar.getTime());
                            String result = JsonHelper.getInstance().toJson(cbData);
                            // The reply goes to the same plugin, tag and tagname as in the
                            // date-time branch, so the page receives both kinds of reply the same
                            // way.
                            callBack.onResult(getDateTimeObject.CBPluginName, getDateTimeObject.CBTagName,
                                    getDateTimeObject.param.tagname, result);
                        }

                    }, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                    currentCalendar.get(Calendar.DATE));
            // 显示选择框
            mDatePickerDialog.show();

        }
    }
}
