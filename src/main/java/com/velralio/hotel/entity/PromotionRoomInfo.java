/*
 * Serializable pair that joins a ProductPromotionInfo with a ProductTagInfo promotion tag; both
 * are read-only here and either may be null.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class PromotionRoomInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private ProductPromotionInfo promotionInfo;
    private ProductTagInfo promotionTag;

    public ProductPromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public ProductTagInfo getPromotionTag() {
        return promotionTag;
    }
}
