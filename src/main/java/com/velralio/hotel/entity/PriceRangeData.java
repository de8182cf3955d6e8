/*
 * Mutable serializable price range: a title plus minimum and maximum bounds, each with a plain
 * getter and setter.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class PriceRangeData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Bounds are strings, so nothing here checks they are numeric or that min is below max;
     * compared as text, "100" sorts before "20".
     */
    private String maxPrice;
    private String minPrice;
    private String priceRangeTitle;

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getPriceRangeTitle() {
        return priceRangeTitle;
    }

    public void setPriceRangeTitle(String priceRangeTitle) {
        this.priceRangeTitle = priceRangeTitle;
    }
}
