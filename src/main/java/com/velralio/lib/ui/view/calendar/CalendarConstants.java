/*
 * Declares an empty class holding no constants or members.
 */
package com.velralio.lib.ui.view.calendar;

public class CalendarConstants {
}
