/*
 * Keeps one process-wide offset between a server clock and the device clock, and adds it to every
 * time it hands out. Until setServerTime receives a positive value the offset counts as zero, so
 * all getters return plain device time.
 */
package com.qualerel.utils.date;

import com.qualerel.utils.LogCat;

import java.util.Calendar;
import java.util.Date;

public final class DateGetter {

    private long timeDelta = -1;

    private long serverTime = -1;

    private DateGetter() {
    }

    public static DateGetter getInstance() {
        return Singleton.INSTANCE;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        // Example: server time 1000500 read when the device shows 1000000 stores 500, so later
        // results are 500 ms ahead of the device clock.
        timeDelta = this.serverTime - System.currentTimeMillis();
        LogCat.infoFormatted("DateGetter", "Got server-time {%s} , local-time {%s} , delta {%s} ", this.serverTime, System.currentTimeMillis(), timeDelta);
    }

    public long getTimeDelta() {
        return isServerTimeValid() ? timeDelta : 0;
    }

    public Date getCurrentDate() {
        return this.toDate(System.currentTimeMillis());
    }

    /**
     * Expects a device-clock timestamp; passing a value already in server time adds the offset
     * twice.
     */
    public Date toDate(long timeInMill) {
        return new Date(timeInMill + getTimeDelta());
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis() + getTimeDelta();
    }

    public Calendar getCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getCurrentTimeMillis());
        return cal;
    }

    private boolean isServerTimeValid() {
        return serverTime > 0;
    }

    /**
     * INSTANCE is created once, when this holder class is first loaded on the first getInstance
     * call.
     */
    private static class Singleton {
        private static final DateGetter INSTANCE = new DateGetter();
    }
}
