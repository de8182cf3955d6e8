/*
 * Serializable event holding islocal and istoday as Object values set through setters; any value
 * is accepted without checks and none can be read back through methods.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelFastFilterShowInfoEvent implements Serializable {

    private static final long serialVersionUID = 1L;
    private Object islocal;
    private Object istoday;

    public void setIslocal(Object islocal) {
        this.islocal = islocal;
    }

    public void setIstoday(Object istoday) {
        this.istoday = istoday;
    }
}
