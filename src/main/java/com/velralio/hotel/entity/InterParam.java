/*
 * Parameters for one international product: product features, country code and goodsUniqId, each
 * with a getter and a setter and no checks.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class InterParam implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 国际酒店产品特性与所在国家二字码 */
    private String productFeatures;
    private String countryCode;
    /**
     * Spelled goodsUniqId here, while InternationalInfo uses goodsUniqueId, so a serializer keyed
     * on field names writes different keys for the two.
     */
    private String goodsUniqId;

    public void setGoodsUniqId(String goodsUniqId) {
        this.goodsUniqId = goodsUniqId;
    }

    public void setProductFeatures(String productFeatures) {
        this.productFeatures = productFeatures;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProductFeatures() {
        return productFeatures;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getGoodsUniqId() {
        return goodsUniqId;
    }
}
