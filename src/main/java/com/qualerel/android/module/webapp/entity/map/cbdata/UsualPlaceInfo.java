/*
 * A serializable usual place, given as city and province IDs with names.
 */
package com.qualerel.android.module.webapp.entity.map.cbdata;

import java.io.Serializable;

public class UsualPlaceInfo implements Serializable {
    public String cityId;
    public String cityName;
    public String provinceId;
    public String provinceName;
}
