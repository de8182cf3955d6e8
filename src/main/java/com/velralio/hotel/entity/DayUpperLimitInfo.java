/*
 * Serializable daily limit record: a Calendar date, a read-only upper limit, and two user counts
 * that can be set.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.Calendar;

public class DayUpperLimitInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The getter returns this Calendar itself, so changing it alters the stored date.
     */
    private Calendar date;
    private int upperLimit;
    /**
     * Only the two user counts have setters, and nothing checks them against upperLimit.
     */
    private int user_count;
    private int user_select_count;

    public Calendar getDate() {
        return date;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getUser_select_count() {
        return user_select_count;
    }

    public void setUser_select_count(int user_select_count) {
        this.user_select_count = user_select_count;
    }
}
