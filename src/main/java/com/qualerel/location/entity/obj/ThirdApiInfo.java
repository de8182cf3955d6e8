/*
 * Serializable address record: a type, a formatted string, street parts, and district, city,
 * second-level area, province and country, most of them with a code.
 */
package com.qualerel.location.entity.obj;

import java.io.Serializable;

public class ThirdApiInfo implements Serializable {
    public String type;

    public String formattedAddress;

    public String street;
    public String streetNumber;
    public String district;
    public String city;
    public String cityCode;
    public String adminAreaLevel2;
    public String adminAreaLevel2Code;
    public String province;
    public String provinceCode;
    public String country;
    public String countryCode;
}
