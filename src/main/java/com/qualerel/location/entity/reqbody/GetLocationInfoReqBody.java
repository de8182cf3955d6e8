/*
 * Request body for a location lookup: string coordinates, a flag for whether SDK data is
 * available, and place names and codes.
 */
package com.qualerel.location.entity.reqbody;

import java.io.Serializable;

public class GetLocationInfoReqBody implements Serializable {
    /**
     * 经度
     */
    public String lon;
    /**
     * 纬度
     */
    public String lat;

    public String isSdkDataAvailable;
    public String country;
    public String province;
    public String city;
    public String district;
    public String countryCode;
    public String cityCode;
}
