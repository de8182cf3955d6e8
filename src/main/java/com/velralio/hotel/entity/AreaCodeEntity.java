package com.velralio.hotel.entity;

import java.io.Serializable;

public class AreaCodeEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String acDsc;

    public String getAcDsc() {
        return acDsc;
    }
}
