/*
 * Serializable response that wraps a list of AreaCodeEntity behind a getter and a setter.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class AreaCodeListResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Stored by reference and null until set.
     */
    private List<AreaCodeEntity> areaCodeList;

    public List<AreaCodeEntity> getAreaCodeList() {
        return areaCodeList;
    }

    public void setAreaCodeList(List<AreaCodeEntity> areaCodeList) {
        this.areaCodeList = areaCodeList;
    }
}
