/*
 * Carries the city name used to request hotel ads.
 */
package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

public class HotelAdvsReq extends RequestOption {
	// 城市名称
	public String city;
}
