/*
 * Serializable sorting option with filterId, typeId and sortingName, each read and written through
 * plain accessors with no validation. The ints default to 0 and the name to null.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelFilterSortingItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private int filterId;
    private String sortingName;
    private int typeId;

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public String getSortingName() {
        return sortingName;
    }

    public void setSortingName(String sortingName) {
        this.sortingName = sortingName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
