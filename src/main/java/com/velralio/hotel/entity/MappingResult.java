/*
 * Read-only mapping answer pairing an old id with a new id, plus a country code, a time zone and a
 * long current time. Without setters, all five fields keep their defaults (null or 0) unless
 * filled from outside the declared methods.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class MappingResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private String countryCode;
    private long currentTime;
    private String newId;
    private String oldId;
    private String timeZone;

    public String getCountryCode() {
        return countryCode;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getNewId() {
        return newId;
    }

    public String getOldId() {
        return oldId;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
