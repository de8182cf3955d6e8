/*
 * Serializable event whose three values are only written here, through setters: a cspot string and
 * two Object-typed values, islocal and istoday, that accept any type. Java serialization needs
 * whatever is stored in those two to be serializable.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelFastFilterItemClickInfoEvent implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cspot;
    private Object islocal;
    private Object istoday;

    public void setCspot(String cspot) {
        this.cspot = cspot;
    }

    public void setIslocal(Object islocal) {
        this.islocal = islocal;
    }

    public void setIstoday(Object istoday) {
        this.istoday = istoday;
    }
}
