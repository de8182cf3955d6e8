/*
 * Serializable display tag for a product, holding an id, a type, a name, a description, a position
 * id and several colour values. Name, description, color and rectangleLineColor have setters, so a
 * caller can relabel or restyle a tag after it arrives; the other fields are read-only here.
 * Colours are plain strings with no format check.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ProductTagInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Two background colour fields are kept apart, and neither getter falls back to the other, so
     * a reader must pick which one to use.
     */
    private String backGroundColor;
    private String bgColor;
    private String color;
    private int colorIndex;
    private String description;
    private int id;
    private String name;
    private String positionId;
    private String rectangleLineColor;
    private int type;
    private boolean available;

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRectangleLineColor() {
        return rectangleLineColor;
    }

    public void setRectangleLineColor(String rectangleLineColor) {
        this.rectangleLineColor = rectangleLineColor;
    }

    public int getType() {
        return type;
    }

    public boolean isAvailable() {
        return available;
    }
}
