package com.velralio.hotel.entity;

import java.io.Serializable;

public class PromotionRoomInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String promotionInfo;
    private String promotionTag;

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public String getPromotionTag() {
        return promotionTag;
    }
}
