/*
 * A serializable bundle of the date picker's inputs: the current stay, the selectable window given
 * as a start and a day count, the city and its type, and whether to open on the check-out step.
 */
package com.velralio.lib.ui.view.calendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 打开日期选择页的参数
 */
public class HotelDatepickerParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 入住日期 */
    public Calendar checkInDate;
    /** 离店日期 */
    public Calendar checkOutDate;
    /** 可选日期的开始 */
    public Calendar startDate;
    /** 从开始日期起可选的天数 */
    public int dateRange;
    /** 城市 id，用于取当地时区 */
    public String regionId;
    /** 城市类型：0 国内，其他为国际/港澳台 */
    public int currentCityType;
    /** 打开时是否直接选择离店日期 */
    public boolean pickerFromCheckout;
}
