/*
 * Response body of a location lookup: a status, domestic and overseas flags as strings, a
 * BizPlaceInfo and a ThirdApiInfo address.
 */
package com.qualerel.location.entity.resbody;

import com.qualerel.location.entity.obj.BizPlaceInfo;
import com.qualerel.location.entity.obj.ThirdApiInfo;

import java.io.Serializable;

public class GetLocationInfoResBody implements Serializable {
    public String status;
    //是否在国内
    public String isChina;
    //是否在国外
    public String isOversea;

    public BizPlaceInfo place;
    public ThirdApiInfo third;
}
