package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProductSubtitleInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean name;

    public boolean getName() {
        return name;
    }
}
