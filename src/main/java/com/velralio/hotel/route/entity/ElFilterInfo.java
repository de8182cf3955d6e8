/*
 * Serializable pair of a filter tag id and its tag type string.
 */
package com.velralio.hotel.route.entity;

import java.io.Serializable;

public class ElFilterInfo implements Serializable {

    public String tagId;
    public String tagType;
}
