package com.velralio.hotel.entity;

import java.io.Serializable;

public class InterParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String productFeatures;
    private String countryCode;
    private String goodsUniqId;

    public void setGoodsUniqId(String goodsUniqId) {
        this.goodsUniqId = goodsUniqId;
    }

    public String getProductFeatures() {
        return productFeatures;
    }

    public void setProductFeatures(String productFeatures) {
        this.productFeatures = productFeatures;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
