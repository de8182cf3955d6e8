/*
 * Title style made of a color string, a name and a font size.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class OperationTitleElement implements Serializable {

    private static final long serialVersionUID = 1L;
    private String titleColor;
    /**
     * Boxed Integer, so a missing size reads as null, and unboxing it to int without a check
     * throws NullPointerException.
     */
    private Integer titleFontSize;
    private String titleName;

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleFontSize() {
        return titleFontSize;
    }

    public String getTitleName() {
        return titleName;
    }
}
