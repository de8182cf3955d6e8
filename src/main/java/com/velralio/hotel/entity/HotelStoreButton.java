package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelStoreButton implements Serializable {

    private static final long serialVersionUID = 1L;
    private String buttonDesc;
    private String buttonJumpUrl;

    public String getButtonDesc() {
        return buttonDesc;
    }

    public String getButtonJumpUrl() {
        return buttonJumpUrl;
    }
}
