/*
 * Serializable meal description for one date, in public fields: breakfast, lunch and dinner text,
 * overall copy, and a dynamic text with a flag to use it.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.Calendar;

public class DayMeal implements Serializable {

    private static final long serialVersionUID = 1L;
    public String breakfastDesc;
    public String date;
    public String dayMealCopywriting;
    public String dinnerDesc;
    public String dynamicMealDesc;
    public String lunchDesc;
    /**
     * False unless filled, and nothing here switches between the texts.
     */
    public boolean useDynamicMeal;
}
