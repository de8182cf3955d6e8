/*
 * Serializable filter entry with describe, filterName and name strings plus filterId and typeId
 * integers. filterName and name are separate fields: setName writes only name, and getFilterName
 * keeps returning its own value. describe and filterName have no setters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelFilterData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String describe;
    private int filterId;
    private String filterName;
    private int typeId;
    private String name;

    public String getDescribe() {
        return describe;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
