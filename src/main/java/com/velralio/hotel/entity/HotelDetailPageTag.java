/*
 * Serializable tag with a public commentCount. The static mainTagName constant is not part of the
 * serialized state.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelDetailPageTag implements Serializable {

    public int commentCount;
    public static final String mainTagName = "mainTagName";
    private static final long serialVersionUID = 1L;
}
