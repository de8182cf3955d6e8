/*
 * Service contract that supplies a platform Fragment and takes a listener for hour-room city id
 * and name changes.
 */
package com.velralio.lib.common.support.service.hourroom;

import android.app.Fragment;

import com.velralio.comp_service.service.IService;

public interface IHourRoomSearchService extends IService {

    Fragment getFragment();

    void setCityChangeListener(OnHourRoomCityChangeListener listener);
}
