package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * International-hotel part of a hotel's details: its English name, the product features sent with
 * an international order, and the country it is in.
 */
public class InterHotelInfo implements Serializable {

    /**
     * The fields are public and unguarded, so any holder may change them in place.
     */
    private static final long serialVersionUID = 1L;
    /** 酒店英文名 */
    public String nameEn;
    /** 产品特性，下单时透传 */
    public String productFeatures;
    /** 所在国家 */
    public CountryInfo countryInfo;
}
