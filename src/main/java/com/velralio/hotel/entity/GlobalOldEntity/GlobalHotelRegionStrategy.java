/*
 * Serializable pair of strings, a title and a link, for one regional guide.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;

/**
 * 全球酒店 区域攻略
 */
public class GlobalHotelRegionStrategy implements Serializable {
    public String title;
    public String strategyUrl;

}
