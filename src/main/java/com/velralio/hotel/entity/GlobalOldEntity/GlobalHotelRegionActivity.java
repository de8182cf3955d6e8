/*
 * Serializable holder for one regional activity: a link, a title and two picture URLs, all plain
 * strings.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;

/**
 * 全球酒店 区域营销活动
 */
public class GlobalHotelRegionActivity implements Serializable {
    public String activityUrl;
    public String activityTitle;
    public String activityPicUrl;
    public String activitySidePicUrl;
}
