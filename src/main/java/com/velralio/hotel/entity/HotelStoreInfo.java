/*
 * Store module header holding a title, a countLimit and the product list. Nothing here trims
 * products to countLimit, so any cap must be applied by the reader.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelStoreInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int countLimit;
    private String moduleTitle;
    private List<HotelStoreProduct> products;

    public int getCountLimit() {
        return countLimit;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public List<HotelStoreProduct> getProducts() {
        return products;
    }
}
