/*
 * Holds a city's name, id and province name; all three start non-null.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class Tc_HotelCity implements Serializable {
	public String cName = "";
	public String cId = "";
	/** 省份 */
	public String regionNameCn = "";
}
