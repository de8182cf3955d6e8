package com.velralio.hotel.entity;

import java.io.Serializable;

public class PromotionTypeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int carrier;
    private String methods;

    public int getCarrier() {
        return carrier;
    }

    public String getMethods() {
        return methods;
    }
}
