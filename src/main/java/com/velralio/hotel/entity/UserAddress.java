/*
 * Serializable postal address split into country, province, city, district, street name and street
 * number, filled one field at a time through setters. No getters are declared, so the private
 * values leave the object only through serialization or reflection.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class UserAddress implements Serializable {

    private static final long serialVersionUID = 1L;
    private String city;
    private String country;
    private String district;
    private String province;
    private String streetName;
    private String streetNumber;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }
}
