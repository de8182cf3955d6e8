/*
 * Callback that receives the new hour-room city as id and name strings.
 */
package com.velralio.lib.common.support.service.hourroom;

public interface OnHourRoomCityChangeListener {

    void onHourRoomCityChanged(String cityId, String cityName);
}
