/*
 * Holds one picked date and its label. getDate swaps a null value, or one dated 1970 or earlier,
 * for a cached local calendar.
 */
package com.velralio.lib.ui.view.calendar.delegate;

import com.velralio.lib.ui.view.calendar.CalendarUtils;

import java.util.Calendar;

public class CalendarSinglePickerDelegate extends CalendarViewDelegate {
	private Calendar date;
	private String label;

	public Calendar getDate() {
		if (date == null || date.get(Calendar.YEAR) <= 1970) {
			date = CalendarUtils.getLocalCalendar();
		}
		return date;
	}

	public String getLabel() {
		return label;
	}

}
