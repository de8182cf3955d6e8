/*
 * Holds separator strings and a suffix for date-time text, all private with defaults and no
 * accessors.
 */
package com.qualerel.utils.date;

public class DateSuffix {
	
	private String yearMonthSeparator = "-";
	private String monthDaySeparator = "-";
	private String dateTimeSeparator = " ";
	private String hourMinuteSeparator = ":";
	private String minuteSecondSeparator = ":";
	
	private String suffix = "";

}
