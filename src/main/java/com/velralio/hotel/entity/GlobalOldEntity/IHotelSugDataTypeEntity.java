/*
 * Captures one search-suggestion choice that list and detail screens act on. It holds the target
 * kind, id, brand, display names, flags, coordinates as strings, location id, hotel id and city.
 * clear() empties most of it for reuse. equals and hashCode compare the same field set, which
 * leaves out locationType.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import com.velralio.hotel.entity.GlobalHotelCityInfo;

import java.io.Serializable;

public class IHotelSugDataTypeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 0,1,2,3,4
     */
    public int toIListDataType = -1;

    /**
     * toDetailClickType == 1 时 typeId = cityId toDetailClickType == 2 时 typeId = hotelId
     */
    public String typeId = "";

    /**
     * toIListClickType == 0 时 hotelTypeBrandId==0 不是品牌 toDetailClickType == 0 时 hotelTypeBrandId ==
     * 子ID
     */
    public int hotelTypeBrand = 0;

    public boolean accept = false;

    // 目前英文传输城市的名称--code
    public String nameEn;

    public String composedName;

    public String flag = "";

    public String flagName = "";

    public String lng;

    public String lat;

    public int locationID = 0;

    // hotel id
    public int hotelId;

    public int isGAT;

    public GlobalHotelCityInfo cityInfo;

    public int locationType;

    /**
     * Resets to the initial values except in three ways. nameEn and composedName become empty
     * strings, and lng and lat become "0.0", where a new instance holds null; so a cleared object
     * never equals a fresh one. hotelId, isGAT, cityInfo and locationType are left untouched and
     * keep their old values.
     */
    public void clear() {
        toIListDataType = -1;
        typeId = "";
        hotelTypeBrand = 0;
        accept = false;
        nameEn = "";
        composedName = "";
        flag = "";
        flagName = "";
        lng = "0.0";
        lat = "0.0";
        locationID = 0;
    }

    /**
     * Does a strict class check, then compares every field except locationType. String fields
     * compare by value with null equal to null, so lat "0.0" and "0" count as different. cityInfo
     * relies on GlobalHotelCityInfo's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IHotelSugDataTypeEntity that = (IHotelSugDataTypeEntity) o;

        if (toIListDataType != that.toIListDataType) return false;
        if (hotelTypeBrand != that.hotelTypeBrand) return false;
        if (accept != that.accept) return false;
        if (hotelId != that.hotelId) return false;
        if (locationID != that.locationID) return false;
        if (isGAT != that.isGAT) return false;
        if (typeId != null ? !typeId.equals(that.typeId) : that.typeId != null) return false;
        if (nameEn != null ? !nameEn.equals(that.nameEn) : that.nameEn != null) return false;
        if (composedName != null ? !composedName.equals(that.composedName) : that.composedName != null)
            return false;
        if (flag != null ? !flag.equals(that.flag) : that.flag != null) return false;
        if (flagName != null ? !flagName.equals(that.flagName) : that.flagName != null) return false;
        if (lat != null ? !lat.equals(that.lat) : that.lat != null) return false;
        if (lng != null ? !lng.equals(that.lng) : that.lng != null) return false;
        return !(cityInfo != null ? !cityInfo.equals(that.cityInfo) : that.cityInfo != null);

    }

    /**
     * Mixes the same fields as equals with the usual 31 multiplier; the field order differs from
     * equals, which does not affect consistency.
     */
    @Override
    public int hashCode() {
        int result = toIListDataType;
        result = 31 * result + (typeId != null ? typeId.hashCode() : 0);
        result = 31 * result + hotelTypeBrand;
        result = 31 * result + (accept ? 1 : 0);
        result = 31 * result + (nameEn != null ? nameEn.hashCode() : 0);
        result = 31 * result + hotelId;
        result = 31 * result + (composedName != null ? composedName.hashCode() : 0);
        result = 31 * result + (flag != null ? flag.hashCode() : 0);
        result = 31 * result + (flagName != null ? flagName.hashCode() : 0);
        result = 31 * result + (lat != null ? lat.hashCode() : 0);
        result = 31 * result + (lng != null ? lng.hashCode() : 0);
        result = 31 * result + locationID;
        result = 31 * result + (cityInfo != null ? cityInfo.hashCode() : 0);
        result = 31 * result + isGAT;
        return result;
    }
}
