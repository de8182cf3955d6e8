package com.velralio.lib.ui.view.calendar;

import java.util.Calendar;

/**
 * 日期选择回调
 */
public interface OnDatePickerListener {
    /** 选中一个日期（单选，或区间选择中的入住日期） */
    void onDatePicked(Calendar date);

    /** 选中一个区间；返回 false 表示区间不可用，需要重新选择离店日期 */
    boolean onDateRangePicked(Calendar checkinDate, Calendar checkoutDate);
}
