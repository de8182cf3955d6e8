/*
 * One component of a list image position frame, combining a component type and direction string
 * with optional background, border, image and title elements. Each element getter returns null
 * when that part was never filled, so callers check before reading into it.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class OperationListImagePositionComponent implements Serializable {

    private static final long serialVersionUID = 1L;
    private String componentType;
    private String direction;
    private OperationBackGroundElement operationBackGroundElement;
    private OperationBorderElement operationBorderElement;
    private OperationImageElement operationImageElement;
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

    public OperationBorderElement getOperationBorderElement() {
        return operationBorderElement;
    }

    public OperationImageElement getOperationImageElement() {
        return operationImageElement;
    }

    public OperationTitleElement getOperationTitleElement() {
        return operationTitleElement;
    }
}
