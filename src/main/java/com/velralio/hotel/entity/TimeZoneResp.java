package com.velralio.hotel.entity;

import java.io.Serializable;

public class TimeZoneResp implements Serializable {

    private static final long serialVersionUID = 1L;
    public String mappingMap;

    public static class MappingResult implements Serializable {
    }
}
