/*
 * Callback that receives a chosen city's name and its id together.
 */
package com.velralio.hotel.interfaces;

public interface onCitySelectInterface {
	void cityChange(String cityname, String cityId);
}
