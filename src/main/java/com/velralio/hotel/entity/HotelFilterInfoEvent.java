/*
 * Serializable event whose public commit list starts as a fresh, empty ArrayList of arbitrary
 * objects for each instance.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelFilterInfoEvent implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<Object> commit = new ArrayList<>();
}
