/*
 * Serializable item with a public filterName, set by the one-argument constructor and left null by
 * the no-argument one.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelFilterInfoEventItem implements Serializable {

    private static final long serialVersionUID = 1L;
    public String filterName;

    public HotelFilterInfoEventItem() {
    }

    public HotelFilterInfoEventItem(String filterName) {
        this.filterName = filterName;
    }
}
