/*
 * Read-only serializable record of an int detain type code with two title and description pairs,
 * one plain and one prefixed new. There are no setters, so each field keeps its Java default (null
 * or 0) until it is filled from outside the class, such as by deserialization.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class PersonalizedDetainType implements Serializable {

    private static final long serialVersionUID = 1L;
    private String desc;
    private int detainType;
    private String newDesc;
    private String newTitle;
    private String title;

    public String getDesc() {
        return desc;
    }

    public int getDetainType() {
        return detainType;
    }

    public String getNewDesc() {
        return newDesc;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public String getTitle() {
        return title;
    }
}
