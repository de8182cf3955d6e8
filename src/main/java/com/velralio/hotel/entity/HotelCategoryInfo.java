/*
 * Serializable holder of one read-only integer category, which is 0 when never set.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelCategoryInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int category;

    public int getCategory() {
        return category;
    }
}
