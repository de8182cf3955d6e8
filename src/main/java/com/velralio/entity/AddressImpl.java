/*
 * Adapts a Baidu location Address to IAddress. Each getter reads the matching public field of the
 * wrapped Address at call time, so it reflects any later change to that object.
 */
package com.velralio.entity;

import com.baidu.location.Address;
import com.velralio.base.interfaces.location.IAddress;

public class AddressImpl implements IAddress {

    private final Address address;

    /**
     * Expects a non-null Address, since every getter dereferences it without a check.
     */
    public AddressImpl(Address address) {
        this.address = address;
    }

    @Override
    public String getCountry() {
        return address.country;
    }

    @Override
    public String getCountryCode() {
        return address.countryCode;
    }

    @Override
    public String getProvince() {
        return address.province;
    }

    @Override
    public String getCity() {
        return address.city;
    }

    @Override
    public String getCityCode() {
        return address.cityCode;
    }

    @Override
    public String getDistrict() {
        return address.district;
    }

    @Override
    public String getStreet() {
        return address.street;
    }

    @Override
    public String getStreetNumber() {
        return address.streetNumber;
    }

    @Override
    public String getAddress() {
        // Returns the Address's address field, which is separate from the country, city, street
        // and other parts above.
        return address.address;
    }

    @Override
    public String getAdcode() {
        return address.adcode;
    }
}
