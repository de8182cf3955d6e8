/*
 * Serializable holder for a place's names at four administrative levels, each paired with an id
 * field.
 */
package com.qualerel.location.entity.obj;

import java.io.Serializable;

public class BizPlaceInfo implements Serializable {
    /**
     * 中文名
     */
    public String province;
    public String city;
    public String district;
    public String country;

    public String provinceId;
    public String cityId;
    public String districtId;
    public String countryId;
}
