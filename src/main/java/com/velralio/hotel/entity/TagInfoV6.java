/*
 * Read-only display tag with an int id and type, a name, and three color strings for background,
 * border and plain color. No parsing or validation happens in this class.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class TagInfoV6 implements Serializable {

    private static final long serialVersionUID = 1L;
    private String backGroundColor;
    private String borderColor;
    private String color;
    private int id;
    private String name;
    private int type;

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
