package com.velralio.hotel.entity;

import java.io.Serializable;

public class Header implements Serializable {

    private static final long serialVersionUID = 1L;

    public String refreshAccessToken() {
        return null;
        // BODY
    }
}
