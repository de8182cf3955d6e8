/*
 * Serializable room tag holding a name, a colour and description text.
 */
package com.velralio.hotel.route.entity;

import java.io.Serializable;

public class HotelRoomTagListObj implements Serializable {
    public String tagName;
    public String tagColor;
    public String tagDescription;
}
