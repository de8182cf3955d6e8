/*
 * Wraps the list of components that make up one frame; the getter hands back the stored list
 * itself, or null.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class OperationListImagePositionFrame implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<OperationListImagePositionComponent> listImagePositionComponents;

    public List<OperationListImagePositionComponent> getListImagePositionComponents() {
        return listImagePositionComponents;
    }
}
