/*
 * Read-only promotion tag made of a tag name and description plus a border color and a border
 * character color, all kept as strings with no format checked.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class SharingPromotion implements Serializable {

    private static final long serialVersionUID = 1L;
    private String bordCharacterColor;
    private String bordColor;
    private String tagDesc;
    private String tagName;

    public String getBordCharacterColor() {
        return bordCharacterColor;
    }

    public String getBordColor() {
        return bordColor;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public String getTagName() {
        return tagName;
    }
}
