/*
 * Serializable response exposing a public list of FilterItemResult that is null until assigned.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelFilterInfoResp implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<FilterItemResult> hotelFilterInfos;
}
