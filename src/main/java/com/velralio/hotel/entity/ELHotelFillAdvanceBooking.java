/*
 * Carries no instance data: four string constants whose values repeat their own names, beside the
 * serialization version.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ELHotelFillAdvanceBooking implements Serializable {

    public static final String content = "content";
    public static final String icon = "icon";
    public static final String title = "title";
    public static final String titleColor = "titleColor";
    private static final long serialVersionUID = 1L;
}
