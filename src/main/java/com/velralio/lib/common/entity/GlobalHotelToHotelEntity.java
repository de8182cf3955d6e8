/*
 * Serializable set of public fields holding a city, coordinates, an address, a composed name, id
 * and type, check-in and check-out Calendars and boolean flags.
 */
package com.velralio.lib.common.entity;

import java.io.Serializable;
import java.util.Calendar;

public class GlobalHotelToHotelEntity implements Serializable {

    public String chinaCityName;
    public String chinaCityId;
    public double latitude;
    public double longitude;
    public String address;
    public String composedName;
    public int composedId;
    public int composedSugType;
    public Calendar checkinDate, checkoutDate;
    public boolean isGat;
    public boolean[] starStates;
}
