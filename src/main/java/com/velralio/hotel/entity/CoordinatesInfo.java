package com.velralio.hotel.entity;

import java.io.Serializable;

public class CoordinatesInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String latbd09;
    private String lngbd09;

    public String getLatbd09() {
        return latbd09;
    }

    public String getLngbd09() {
        return lngbd09;
    }
}
