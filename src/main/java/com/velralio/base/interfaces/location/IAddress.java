/*
 * Read-only view of a structured address: country, province, city, district, street parts, codes
 * and a full address string.
 */
package com.velralio.base.interfaces.location;

public interface IAddress {

    public String getCountry();

    public String getProvince();

    public String getCity();

    public String getDistrict();

    public String getStreet();

    public String getStreetNumber();

    public String getCountryCode();// 国家码

    public String getCityCode();

    public String getAddress();

    public String getAdcode();
}
