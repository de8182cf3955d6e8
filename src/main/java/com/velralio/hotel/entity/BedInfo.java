/*
 * Serializable bed entry with an id and a display name, both Strings with getters and setters and
 * no validation.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class BedInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String bedId;
    private String bedName;

    public String getBedId() {
        return bedId;
    }

    public void setBedId(String bedId) {
        this.bedId = bedId;
    }

    public String getBedName() {
        return bedName;
    }

    public void setBedName(String bedName) {
        this.bedName = bedName;
    }
}
