/*
 * Serializable checked-filter entry that pairs filterId and typeId integers with disabled and
 * support flags. Every field has a setter except disabled, which has only a getter and stays false
 * unless filled from outside.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelFilterCheckedItem implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * filterId and typeId are plain ints, so 0 stands both for an unset id and for a real id of 0.
     */
    private int filterId;
    private int typeId;
    private boolean disabled;
    private boolean support;

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
