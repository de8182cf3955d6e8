/*
 * Holds city data for a global hotel search: a China city id and name, a city number string, and a
 * composed id, name and suggestion type, each with a matching getter and setter.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class GlobalHotelCityInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String chinaCityId;
    private String chinaCityName;
    /**
     * cityNum is a String, not a number type, so any numeric comparison needs parsing first.
     */
    private String cityNum;
    /**
     * composedId and composedSugType are ints that read 0 until set, while the string fields read
     * null.
     */
    private int composedId;
    private String composedName;
    private int composedSugType;

    public String getChinaCityId() {
        return chinaCityId;
    }

    public void setChinaCityId(String chinaCityId) {
        this.chinaCityId = chinaCityId;
    }

    public String getChinaCityName() {
        return chinaCityName;
    }

    public void setChinaCityName(String chinaCityName) {
        this.chinaCityName = chinaCityName;
    }

    public String getCityNum() {
        return cityNum;
    }

    public void setCityNum(String cityNum) {
        this.cityNum = cityNum;
    }

    public int getComposedId() {
        return composedId;
    }

    public void setComposedId(int composedId) {
        this.composedId = composedId;
    }

    public String getComposedName() {
        return composedName;
    }

    public void setComposedName(String composedName) {
        this.composedName = composedName;
    }

    public int getComposedSugType() {
        return composedSugType;
    }

    public void setComposedSugType(int composedSugType) {
        this.composedSugType = composedSugType;
    }
}
