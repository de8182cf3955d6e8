/*
 * Holds shared picker settings: enablement, visible span, header and listener, plus lazily built
 * first and last dates.
 */
package com.velralio.lib.ui.view.calendar.delegate;

import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.calendar.OnDatePickerListener;

import java.util.Calendar;

public class CalendarViewDelegate {
	private boolean enabled;
	private Calendar firstDate;
	private Calendar lastDate;
	private int monthCount = 12;
	private int dayCount = 365;
	private boolean adjustForToday;
	private boolean showHeader;
	private OnDatePickerListener listener;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Calendar getFirstDate() {
		if (firstDate == null) {
			firstDate = CalendarUtils.getLocalCalendar();
		}
		Calendar today = CalendarUtils.getLocalCalendar();
		// When adjustForToday is set, CalendarUtils reports early morning, and the stored first
		// date's day of month is not before today's, the stored object is moved back six hours in
		// place on every such call.
		if (adjustForToday) {
			if (CalendarUtils.isEarlyMorningNow()) {
				if (firstDate.get(Calendar.DATE) >= today.get(Calendar.DATE)) {
					firstDate.add(Calendar.HOUR_OF_DAY, -6);
				}
			}
		}
		return firstDate;
	}

	public Calendar getLastDate() {
		if (lastDate == null) {
			// Built once from a clone of the first date: add monthCount months, then set the day
			// from CalendarUtils.getDaysInMonth for that year and month. With the default of 12, a
			// first date in March gives a date in March of the next year.
			lastDate = (Calendar) getFirstDate().clone();
			lastDate.add(Calendar.MONTH, getMonthCount());
			lastDate.set(Calendar.DAY_OF_MONTH,
					CalendarUtils.getDaysInMonth(lastDate.get(Calendar.YEAR),
							lastDate.get(Calendar.MONTH)));
		}
		return lastDate;
	}

	public int getMonthCount() {
		return monthCount;
	}

	public boolean isAdjustForToday() {
		return adjustForToday;
	}

	public OnDatePickerListener getListener() {
		return listener;
	}

	public int getDayCount() {
		return dayCount;
	}

	public boolean isShowHeader() {
		return showHeader;
	}

}
