/*
 * Stores one search history entry as an int id, the nameCn text and an int type id, all written
 * through setters only.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class SearchHistoryItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String nameCn;
    private int typeId;

    public void setId(int id) {
        this.id = id;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
