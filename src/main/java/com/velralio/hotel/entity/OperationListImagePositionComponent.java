package com.velralio.hotel.entity;

import java.io.Serializable;

public class OperationListImagePositionComponent implements Serializable {

    private static final long serialVersionUID = 1L;
    private String componentType;
    private String direction;
    private OperationBackGroundElement operationBackGroundElement;
    private String operationBorderElement;
    private String operationImageElement;
    private OperationTitleElement operationTitleElement;

    public String getComponentType() {
        return componentType;
    }

    public String getDirection() {
        return direction;
    }

    public OperationBackGroundElement getOperationBackGroundElement() {
        return operationBackGroundElement;
    }

    public String getOperationBorderElement() {
        return operationBorderElement;
    }

    public String getOperationImageElement() {
        return operationImageElement;
    }

    public OperationTitleElement getOperationTitleElement() {
        return operationTitleElement;
    }
}
