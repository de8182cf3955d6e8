/*
 * Wraps a list of promotion types. @JSONField on the field, getter and setter keeps the JSON key
 * promotionTypes, and the list stays null until it is set.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CommonPromotion implements Serializable {

    @JSONField(name = "promotionTypes")
    private List<PromotionTypeInfo> promotionTypes;


    @JSONField(name = "promotionTypes")
    public List<PromotionTypeInfo> getPromotionTypes() {
        return promotionTypes;
    }


    @JSONField(name = "promotionTypes")
    public void setPromotionTypes(List<PromotionTypeInfo> promotionTypes) {
        this.promotionTypes = promotionTypes;
    }


}
