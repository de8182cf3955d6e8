/*
 * Bundles global hotel list state: check-in and check-out Calendars, star selection flags, city
 * info, lowest and highest prices, and a suggestion entity.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.Calendar;

public class GlobalHotelListBackData implements Serializable {

    private static final long serialVersionUID = 1L;
    public Calendar checkinDate;
    public Calendar checkoutDate;
    public boolean[] currStarStates;
    public GlobalHotelCityInfo globalHotelCityInfo;
    public int highestPrice;
    public int lowestPrice;
    public com.velralio.hotel.entity.GlobalOldEntity.IHotelSugDataTypeEntity suggest;
}
