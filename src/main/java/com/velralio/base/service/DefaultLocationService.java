/*
 * No-op location service that reports a failed fix with zero coordinates and radius, and the same
 * fixed place name for country, province and city.
 */
package com.velralio.base.service;

import com.velralio.base.interfaces.ILocationService;
import com.velralio.base.listener.OnLocationChangeListener;

/**
 * 定位服务的默认空实现
 */

final class DefaultLocationService implements ILocationService {
    @Override
    public double getCurrentLocationLatitude() {
        return 0;
    }

    @Override
    public double getCurrentLocationLongitude() {
        return 0;
    }

    @Override
    public float getCurrentLocationRadius() {
        return 0;
    }

    /**
     * False here signals that the zero coordinates are not a real position.
     */
    @Override
    public boolean isLocateSuccess() {
        return false;
    }

    @Override
    public boolean isGAT() {
        return false;
    }

    @Override
    public String getCountryName() {
        return "北京";
    }

    @Override
    public String getProvinceName() {
        return "北京";
    }

    @Override
    public String getCityName() {
        return "北京";
    }

    /**
     * Never calls the listener, so neither onSuccess nor onError reaches the caller.
     */
    @Override
    public void requestLocation(OnLocationChangeListener listener) {

    }
}
