/*
 * Extends CompositeInfo with a serializable list of DayPromotionRoomInfo entries, which its getter
 * returns by reference.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class PromotionCompositeInfo extends CompositeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<DayPromotionRoomInfo> dayRoomInfos;

    public List<DayPromotionRoomInfo> getDayRoomInfos() {
        return dayRoomInfos;
    }
}
