package com.velralio.hotel.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velralio.framework.netmid.response.StringResponse;

import java.time.Instant;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dates of a stay in the destination's time zone: the time-zone service takes the destination's
 * time and offset from the mapping answer, gives today/yesterday/tomorrow of that place, the
 * before-6-am rule, and mends stale dates after the destination region changed.
 */
@RunWith(RobolectricTestRunner.class)
public class IHotelTimeZoneServiceTest {

    /** Zones the service reports; its own request (not answered here) may report from another thread. */
    private final List<String> reported = new CopyOnWriteArrayList<>();

    /**
     * Starts a service for the region, then hands it a mapping answer the way its own request
     * would. currentTime is epoch milliseconds; timeZone is the offset in hours, as a string.
     */
    private IHotelTimeZoneService answered(String region, String utcTime, String offset) {
        IHotelTimeZoneService service = new IHotelTimeZoneService(RuntimeEnvironment.getApplication());
        service.start((millis, zone) -> reported.add(zone), region);
        StringResponse answer = new StringResponse();
        answer.setContent("{\"IsError\":false,\"mappingMap\":{\"region\":{\"currentTime\":"
                + Instant.parse(utcTime).toEpochMilli() + ",\"timeZone\":\"" + offset + "\"}}}");
        service.onTaskPost(null, answer);
        return service;
    }

    private static String day(Calendar calendar) {
        // MONTH counts from 0, hence +1; for example, the 9th of March reads "3-9".
        return (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void destinationDaysAndStayFixes() {
        Context context = RuntimeEnvironment.getApplication();
        // 11:00 on 10 March in Beijing is 22:00 on 9 March in New York (UTC-5).
        IHotelTimeZoneService newYork = answered("NYC", "2026-03-10T03:00:00Z", "-5");
        assertEquals("3-9", day(newYork.getToday()));
        assertEquals(22, newYork.getToday().get(Calendar.HOUR_OF_DAY));
        assertEquals("3-8", day(newYork.getYesterday()));
        assertEquals("3-10", day(newYork.getTomorrow()));
        // Hour 22 is not before six.
        assertFalse(newYork.isBeforeSixAm());
        assertTrue(reported.contains("-5"));

        // 05:00 on 10 March in Tokyo (UTC+9): before six, tonight still books as the night of the 9th.
        IHotelTimeZoneService tokyo = answered("TYO", "2026-03-09T20:00:00Z", "9");
        assertTrue(tokyo.isBeforeSixAm());
        // %%%% becomes the destination's today and $$$$ the night that can still be booked, which
        // is yesterday before six.
        tokyo.setDateTemplate("今天%%%%，可订$$$$入住");
        assertEquals("今天3月10日，可订3月9日入住", tokyo.getDateRangeText());
        assertTrue(tokyo.isAvailable(tokyo.getYesterday()));
        // Before six, the night that can be booked is yesterday's, and today is rejected.
        assertFalse(tokyo.isAvailable(tokyo.getToday()));

        // Same region as saved: past dates are left to the caller.
        Calendar past = tokyo.getToday();
        past.add(Calendar.DAY_OF_YEAR, -3);
        // The very same Calendar comes back; nothing is copied or moved.
        assertSame(past, tokyo.getFixedCheckinDate(past));

        // Another region than the one saved: a past check-in moves to that place's today, and a
        // check-out not after check-in moves to the next day.
        IHotelTimeZoneService moved = new IHotelTimeZoneService(context);
        // Started for NYC while the saved region is TYO, so stale dates are mended.
        moved.start((millis, zone) -> { }, "NYC");
        Calendar checkIn = moved.getFixedCheckinDate(past);
        assertEquals(day(moved.getToday()), day(checkIn));
        // A check-out equal to check-in is not after it, so it moves to check-in plus one day.
        Calendar checkOut = moved.getFixedCheckoutDate(checkIn, (Calendar) checkIn.clone());
        Calendar next = (Calendar) checkIn.clone();
        next.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(day(next), day(checkOut));
    }
}
