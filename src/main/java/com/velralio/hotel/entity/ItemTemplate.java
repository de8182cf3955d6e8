package com.velralio.hotel.entity;

import java.io.Serializable;

public class ItemTemplate implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
