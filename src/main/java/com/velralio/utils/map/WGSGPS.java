/*
 * Supplies a device location through Android's LocationManager behind a lazily created singleton,
 * and as a GPSStrategy returns the given coordinates unchanged. requestLocation picks a provider
 * and briefly registers a listener. It reads a cached fix, falls back over other enabled
 * providers, and hands the result to the caller's callback synchronously before unregistering.
 */
package com.velralio.utils.map;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class WGSGPS implements GPSStrategy {
    private Context context;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static WGSGPS instance;
    /**
     * Ignores every callback; fixes are read through getLastKnownLocation instead.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged (String provider, int status, Bundle extras){

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    public interface WGSLocationListener {
        public void onReceiveLocation(Location location);
    }

    public static WGSGPS getInstance(Context context) {
        if(instance == null) {
            synchronized(WGSGPS.class) {
                if(instance == null) {
                    // Only the first Context is kept; later calls with another Context get the
                    // same instance.
                    instance = new WGSGPS(context);
                }
            }
        }
        return instance;
    }

    private WGSGPS(Context context) {
        this.context = context;
    }

    public void requestLocation(WGSLocationListener wgsLocationListener) {
        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context
                .LOCATION_SERVICE);
        /***
         * 设置定位参数
         */
        Criteria criteria = new Criteria();
        /***
         * 设置定位精确度
         */
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        /***
         * 设置是否需要海拔信息
         */
        criteria.setAltitudeRequired(false);
        /***
         * 设置是否需要方向信息
         */
        criteria.setBearingRequired(false);
        /***
         * 设置是否允许付费服务
         */
        criteria.setCostAllowed(true);
        /***
         *设置电量消耗等级
         */
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // true limits the choice to enabled providers, and null means none matches.
        String provider = locationManager.getBestProvider(criteria, true);
        Location location = null;
        if(provider != null) {
            // 获取GPSInfo信息：每10秒更新一次
            locationManager.requestLocationUpdates(provider, 10000, 0, locationListener);
            location = locationManager.getLastKnownLocation(provider);
        }
        if(location == null) {
            List<String> list = locationManager.getAllProviders();
            // Takes the first enabled provider with a cached fix; if none has one, the callback
            // receives null.
            for(int i = 0; i < list.size(); i++) {
                if(locationManager.isProviderEnabled(list.get(i))) {
                    location = locationManager.getLastKnownLocation(list.get(i));
                }
                if(location != null) break;
            }
        }
        wgsLocationListener.onReceiveLocation(location);
        locationManager.removeUpdates(locationListener);
    }

    @Override
    public double[] getLngAndLat(double lng, double lat) {
        // The third element is always 0; longitude and latitude pass through unchanged.
        double[] latAndLoc = { lng, lat, 0};
        return latAndLoc;
    }
}
