/*
 * Pairs a list of HotelListItem with an error flag; error is false unless it is explicitly set
 * true.
 */
package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class GetBrowseHistoryResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<HotelListItem> hotels;
    private boolean error;

    public List<HotelListItem> getHotels() {
        return hotels;
    }

    public boolean isError() {
        return error;
    }
}
