/*
 * Serializable filter entry with an id, a Chinese name, a type name, a type id and a HotelGeoInfo.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelFilterInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public HotelGeoInfo poiInfo;
    public int typeId;
    private int id;
    private String nameCn;
    /**
     * getPoiInfo and setPoiInfo use this private field, not the public poiInfo, and getTypeId
     * reads the public typeId, not mTypeId. A value assigned straight to poiInfo is therefore not
     * what getPoiInfo returns.
     */
    private HotelGeoInfo mPoiInfo;
    private int mTypeId;
    private String typeNameCn;

    public int getId() {
        return id;
    }

    public String getNameCn() {
        return nameCn;
    }

    public HotelGeoInfo getPoiInfo() {
        return mPoiInfo;
    }

    public void setPoiInfo(HotelGeoInfo mPoiInfo) {
        this.mPoiInfo = mPoiInfo;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeNameCn() {
        return typeNameCn;
    }
}
