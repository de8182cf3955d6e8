/*
 * Adds a city name and a country string to the request fields inherited from IHotelListV2Req.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

public class GlobalHotelSearchFilterEntity extends IHotelListV2Req {

    private static final long serialVersionUID = 1L;
    public String globalCityName;
    public String country;
}
