/*
 * Exercises the hotel date picker by tapping day cells. open builds the activity from a
 * Gson-serialized HotelDatepickerParam. tapDay finds a day by scrolling the month list, forcing
 * layout, and matching the month title and the cell's day number. After the taps, the tests read
 * the night count, the toast or dialog, and the JSON result. The last test moves the JVM's default
 * time zone to show that bookable days follow Beijing's date.
 */
package com.velralio.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualerel.urlroute.URLBridge;
import com.velralio.android.hotel.R;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.lib.ui.view.calendar.DatePickerRecyclerView;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The date picker opened the way the home search tab's date field opens it (the parameter as JSON
 * with extra_indexfrom): tapping a check-in and a check-out day hands both dates back as JSON and
 * closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelDatePickerNewActivityTest {

    private static HotelDatePickerNewActivity open() {
        URLBridge.createInnerRouter("hotel", "appAction").openContext(RuntimeEnvironment.getApplication());
        // Check-in today, check-out tomorrow and a start day of today, all from CalendarUtils,
        // give the picker a one-night stay to begin from.
        HotelDatepickerParam param = new HotelDatepickerParam();
        param.checkInDate = CalendarUtils.getCalendarInstance();
        param.checkOutDate = CalendarUtils.getCalendarInstance();
        param.checkOutDate.add(Calendar.DAY_OF_MONTH, 1);
        param.startDate = CalendarUtils.getCalendarInstance();
        param.regionId = "0101";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelDatePickerNewActivity.class);
        // The parameter travels as Gson JSON and the result is read back the same way, so both
        // sides depend on Gson's mapping of HotelDatepickerParam.
        intent.putExtra("HotelDatepickerParam", new Gson().toJson(param));
        intent.putExtra("extra_indexfrom", true);
        HotelDatePickerNewActivity activity = Robolectric.buildActivity(HotelDatePickerNewActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the cell of the given day in the month list, as the user does; false when no month shows it. */
    private static boolean tapDay(Activity activity, Calendar day) {
        DatePickerRecyclerView rv = activity.findViewById(R.id.datepickerview_hotel_civil);
        // Month titles are the year, 年, the month and 月; Calendar months count from 0, hence the
        // +1, so a March day looks for a title ending in 3月.
        String title = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and laid out at 1080 by 1920 so its view holder is
            // bound; without the forced layout, findViewHolderForAdapterPosition can return null.
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            ViewGroup month = (ViewGroup) rv.findViewHolderForAdapterPosition(i).itemView;
            // Child 0 of a month view is its title, and months with another title are skipped.
            if (!title.equals(((TextView) month.getChildAt(0)).getText().toString())) {
                continue;
            }
            // Rows of day cells follow the title, from child 1 on.
            for (int r = 1; r < month.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) month.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    View cell = row.getChildAt(c);
                    // Only the text before the first newline is compared, so a cell with a second
                    // line under its day number still matches, while non-text cells are passed
                    // over.
                    if (cell instanceof TextView && ((TextView) cell).getText().toString()
                            .split("\n")[0].equals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))) {
                        cell.performClick();
                        // Idling after the click lets the picker's reaction, such as its toast,
                        // run before the caller checks it.
                        shadowOf(Looper.getMainLooper()).idle();
                        return true;
                    }
                }
            }
        }
        // Reached when no month title matches or the matching month holds no such day.
        return false;
    }

    @Test
    public void tapCheckinAndCheckoutHandsBothDatesBack() {
        HotelDatePickerNewActivity activity = open();
        Calendar in = CalendarUtils.getCalendarInstance();
        in.add(Calendar.DAY_OF_MONTH, 3);
        Calendar out = (Calendar) in.clone();
        // Check-in three days on and check-out two days later make a two-night stay, which the
        // night counter must show.
        out.add(Calendar.DAY_OF_MONTH, 2);

        assertTrue(tapDay(activity, in));
        assertEquals("请选择离店日期", ShadowToast.getTextOfLatestToast());
        assertTrue(tapDay(activity, out));

        assertEquals("(共 2 晚)", ((TextView) activity.findViewById(R.id.hotel_date_picker_total_night)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        HotelDatepickerParam back = new Gson().fromJson(
                shadowOf(activity).getResultIntent().getStringExtra("HotelDatepickerParam"), HotelDatepickerParam.class);
        // An offset of 0 days means the returned day is the tapped one, whatever time of day it
        // stores.
        assertEquals(0, CalendarUtils.dayOffset(back.checkInDate, in));
        assertEquals(0, CalendarUtils.dayOffset(back.checkOutDate, out));
        // Finishing is checked only after one second of looper time, while the result is already
        // set before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stayOverMaxNightsIsRefusedWithTheLimit() {
        HotelDatePickerNewActivity activity = open();
        Calendar in = CalendarUtils.getCalendarInstance();
        in.add(Calendar.DAY_OF_MONTH, 1);
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DAY_OF_MONTH, 21);   // one night over the default 20

        assertTrue(tapDay(activity, in));
        assertTrue(tapDay(activity, out));

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.te.proxy.R.id.tv_custom_info);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("入住时间不能超过20晚"));
        // A refused stay leaves the result canceled, and the page is still open after a second of
        // delayed work.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
    }

    /**
     * Hotel days are Beijing days: when the time-zone lookup answers (here: fails, so the device
     * clock is used), the first bookable day is Beijing's today even on a device whose own date
     * is another one.
     */
    @Test
    public void firstBookableDayIsBeijingTodayOnAnyDeviceZone() throws Exception {
        // The default zone is saved and restored in finally, so later tests in the same JVM see
        // the host's zone.
        TimeZone saved = TimeZone.getDefault();
        int beijingHour = CalendarUtils.getLocalCalendar().get(Calendar.HOUR_OF_DAY);
        // A zone whose date now differs from Beijing's: a day behind before 20:00 Beijing, a day ahead after.
        TimeZone.setDefault(TimeZone.getTimeZone(beijingHour < 20 ? "GMT-12" : "GMT+14"));
        try {
            HotelDatePickerNewActivity activity = open();
            TextView checkin = activity.findViewById(R.id.hotel_date_picker_checkin_date);
            // Polls for up to 10 seconds, sleeping 20 ms and idling the main looper each round,
            // until the check-in label is filled after the time-zone answer.
            for (long end = System.currentTimeMillis() + 10_000;
                 checkin.getText().length() == 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("time-zone answer not handled", checkin.getText().length() > 0);
            Calendar yesterday = CalendarUtils.getYesterday();
            // Toasts are cleared so that any toast raised by the yesterday tap would be seen.
            ShadowToast.reset();
            tapDay(activity, yesterday);   // (not shown at all on the 1st of a month)
            // No toast means yesterday was not taken as a check-in day.
            assertNull(ShadowToast.getTextOfLatestToast());
            // Today is tappable and asks for a check-out day, so it is the first bookable day.
            assertTrue(tapDay(activity, CalendarUtils.getToday()));
            assertEquals("请选择离店日期", ShadowToast.getTextOfLatestToast());
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
