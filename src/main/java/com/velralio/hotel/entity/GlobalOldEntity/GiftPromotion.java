/*
 * Serializable promotion record of eight strings and two int codes. startTime and endTime stay as
 * text, so nothing here parses or orders them.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;

public class GiftPromotion implements Serializable {
    public String url;
    public int regionId;
    public String startTime;
    public String endTime;
    public int type;
    public String desc;
    public String theme;
    public String colour;
    public String adImgUrl;
    public String icon;
}
