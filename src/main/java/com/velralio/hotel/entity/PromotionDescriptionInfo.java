/*
 * Read-only serializable text item: a description string, a colour string and an int type code
 * that defaults to zero.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class PromotionDescriptionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String color;
    private String des;
    private int type;

    public String getColor() {
        return color;
    }

    public String getDes() {
        return des;
    }

    public int getType() {
        return type;
    }
}
