package com.velralio.hotel.entity;

import java.io.Serializable;

public class PromotionRoomInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private ProductPromotionInfo promotionInfo;
    private String promotionTag;

    public ProductPromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public String getPromotionTag() {
        return promotionTag;
    }
}
