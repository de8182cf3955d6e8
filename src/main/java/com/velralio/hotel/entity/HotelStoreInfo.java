package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelStoreInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int countLimit;
    private String moduleTitle;
    private String products;

    public int getCountLimit() {
        return countLimit;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getProducts() {
        return products;
    }
}
