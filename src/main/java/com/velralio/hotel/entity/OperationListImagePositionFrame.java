package com.velralio.hotel.entity;

import java.io.Serializable;

public class OperationListImagePositionFrame implements Serializable {

    private static final long serialVersionUID = 1L;
    private String listImagePositionComponents;

    public String getListImagePositionComponents() {
        return listImagePositionComponents;
    }
}
