/*
 * Record of an uploaded image: its URL, its type id and name, and room ids held in one string
 * field. All are exposed through getters only.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelUploadImageEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String roomIds;
    private String typeId;
    private String typeName;
    private String url;

    public String getRoomIds() {
        return roomIds;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUrl() {
        return url;
    }
}
