/*
 * Serializable holder for one filter tag's id, value, name, colour, two flag strings and whether
 * the user checked it.
 */
package com.velralio.hotel.route.entity;

import java.io.Serializable;

public class BaseFilterInfo implements Serializable {
    public String tagId;
    public String tagValue;
    public String tagColor;
    public String isUnLimited;
    public String isHighlight;
    public String tagName;
    public boolean isUserChecked;
}
