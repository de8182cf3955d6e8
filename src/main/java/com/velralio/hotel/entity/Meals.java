/*
 * Holds a meal package's display text and its per-day meal table.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class Meals implements Serializable {
    public String mealCopyWriting; //套餐文案
    public List<DayMeal> dayMealTable;
}
