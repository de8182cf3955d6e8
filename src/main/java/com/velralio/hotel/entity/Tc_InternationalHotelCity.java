/*
 * Holds a city's name, id and region text, all three starting non-null.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class Tc_InternationalHotelCity implements Serializable {
	public String cityName = "";
	public String cityId = "";
	/** 城市位置 */
	public String regionNameCn = "";
}
