/*
 * Location service contract: getters for the latest coordinates as doubles, a float radius, a
 * success flag and place names, plus requestLocation, which takes a listener.
 */
package com.velralio.base.interfaces;

import com.velralio.base.listener.OnLocationChangeListener;

public interface ILocationService extends ILibService {
    double getCurrentLocationLatitude();

    double getCurrentLocationLongitude();

    float getCurrentLocationRadius();

    boolean isLocateSuccess();

    /** 是否在港澳台 */
    boolean isGAT();

    String getCountryName();

    String getProvinceName();

    String getCityName();

    void requestLocation(OnLocationChangeListener listener);
}
