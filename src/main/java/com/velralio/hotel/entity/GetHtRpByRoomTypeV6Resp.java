package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetHtRpByRoomTypeV6Resp implements Serializable {

    private static final long serialVersionUID = 1L;
    private String products;

    public String getProducts() {
        return products;
    }
}
