package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetBrowseHistoryResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private String hotels;
    private boolean error;

    public String getHotels() {
        return hotels;
    }

    public boolean isError() {
        return error;
    }
}
