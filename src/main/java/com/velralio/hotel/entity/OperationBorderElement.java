/*
 * Border style holding one color string, exposed only through a getter.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class OperationBorderElement implements Serializable {

    private static final long serialVersionUID = 1L;
    private String backGroundColor;

    public String getBackGroundColor() {
        return backGroundColor;
    }
}
