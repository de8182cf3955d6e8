/*
 * Contract for a named search group whose child entries come as a Group of
 * HotelSearchChildDataInfo.
 */
package com.velralio.hotel.interfaces;

import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.infrastructure.entity.Group;

public interface SearchDataInterface {
	 String getName();
	 Group<HotelSearchChildDataInfo> getChildDataInfos();
}
