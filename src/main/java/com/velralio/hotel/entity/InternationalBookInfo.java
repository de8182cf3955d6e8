/*
 * International booking choices: a bed type id, the adult count, child ages and a time zone. There
 * are setters and no getters, so the values are read back when the object is serialized.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class InternationalBookInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 所选床型 */
    private String bedTypeId;
    private int adultNum;
    /**
     * The list is kept as passed, with no copy and no check on the ages.
     */
    private List<Integer> childAge;
    private String timezone;

    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public void setChildAge(List<Integer> childAge) {
        this.childAge = childAge;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setBedTypeId(String bedTypeId) {
        this.bedTypeId = bedTypeId;
    }
}
