/*
 * Adapts the BDLocationManager singleton to ILocationService, reading names, success and
 * coordinates from it on each call and turning its callbacks into OnLocationChangeListener calls.
 * Nothing is cached here, so each getter reflects the manager's state at that moment.
 */
package com.velralio.base.service;

import com.baidu.location.BDLocation;
import com.baidu.location.listener.OnLocationListenr;
import com.velralio.base.interfaces.ILocationService;
import com.velralio.base.listener.OnLocationChangeListener;
import com.velralio.entity.LocationImpl;
import com.velralio.utils.BDLocationManager;

public class LocationServiceImpl implements ILocationService {

    @Override
    public String getCountryName() {
        return BDLocationManager.getInstance().getCountryName();
    }

    @Override
    public String getProvinceName() {
        return BDLocationManager.getInstance().getProvinceName();
    }

    @Override
    public String getCityName() {
        return BDLocationManager.getInstance().getCity();
    }

    @Override
    public boolean isLocateSuccess() {
        return BDLocationManager.getInstance().hasLocation();
    }

    @Override
    public float getCurrentLocationRadius() {
        return BDLocationManager.getInstance().location != null ? BDLocationManager.getInstance().location.getRadius() : 0f;
    }

    @Override
    public double getCurrentLocationLatitude() {
        // Without a stored location this yields 0f widened to 0.0, so a coordinate of zero alone
        // does not show whether a fix exists.
        return BDLocationManager.getInstance().location != null ? BDLocationManager.getInstance().location.getLatitude() : 0f;
    }

    @Override
    public double getCurrentLocationLongitude() {
        return BDLocationManager.getInstance().location != null ? BDLocationManager.getInstance().location.getLongitude() : 0f;
    }

    @Override
    public void requestLocation(OnLocationChangeListener listener) {
        // The listener is captured and called only when the manager delivers a result; a null
        // listener fails only then, with a NullPointerException.
        BDLocationManager.getInstance().requestLocationWithCallback(new OnLocationListenr() {
            @Override
            public void onSuccess(BDLocation bdLocation) {
                // Each success wraps the raw BDLocation in a new LocationImpl so callers see only
                // ILocation.
                LocationImpl location = new LocationImpl(bdLocation);
                listener.onSuccess(location);
            }

            @Override
            public void onError(String s) {
                listener.onError(s);
            }
        });
    }

    @Override
    public boolean isGAT() {
        return BDLocationManager.getInstance().isTaiwanHkMacau();
    }
}
