/*
 * Supplies a range picker's start and end dates and its two stay labels on top of the shared
 * calendar settings. Each date getter lazily replaces a null value, or one dated 1970 or earlier,
 * with a cached CalendarUtils.getLocalCalendar() result.
 */
package com.velralio.lib.ui.view.calendar.delegate;

import com.velralio.lib.ui.view.calendar.CalendarUtils;

import java.util.Calendar;

public class CalendarRangePickerDelegate extends CalendarViewDelegate {
	private Calendar startDate;
	private Calendar endDate;
	private String checkInLabel = "入住";
	private String checkOutLabel = "离店";

	public Calendar getStartDate() {
		if (startDate == null || startDate.get(Calendar.YEAR) <= 1970) {
			startDate = CalendarUtils.getLocalCalendar();
		}
		return startDate;
	}

	public Calendar getEndDate() {
		if (endDate == null || endDate.get(Calendar.YEAR) <= 1970) {
			endDate = CalendarUtils.getLocalCalendar();
		}
		return endDate;
	}

	public String getCheckInLabel() {
		return checkInLabel;
	}

	public String getCheckOutLabel() {
		return checkOutLabel;
	}
}
