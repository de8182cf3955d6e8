package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelUploadImageEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String roomIds;
    private int typeId;
    private String typeName;
    private Url url;

    public String getRoomIds() {
        return roomIds;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public Url getUrl() {
        return url;
    }
}
