/*
 * Starts two location services: the BDLocationManager instance and the LocationClient. init sets
 * them up in that order, and each step skips setup when its service already reports being
 * initialised. LocationClient is wired to the CoordinateHandler, LocationLogger and
 * GlobalLocationObserver. BDLocationManager gets an ILocationConfig that reads device, account and
 * cached place data each time it is asked.
 */
package com.qualerel.android.initializer.app.lbs;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.CoordinateConverter;
import com.velralio.interfaces.ILocationConfig;
import com.velralio.utils.BDLocationManager;
import com.qualerel.android.account.AccountManager;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.module.clientid.ClientIdManager;
import com.qualerel.location.LocationClient;
import com.qualerel.location.LocationConfig;
import com.qualerel.location.LocationObserver;
import com.qualerel.location.entity.PlaceInfo;

public class LbsInitializer {

    private static final String logTag = LbsInitializer.class.getSimpleName();

    private LbsInitializer() {
    }


    public static void init(Context context) {
        initBaiduLocation(context);
        initTcLocation(context);
    }

    private static void initBaiduLocation(Context context) {
        Log.d(logTag, "initBaiduLocation-------->");
        // setConfig is called right after start inside this guard, so only a call that finds no
        // context installs the config.
        if (!BDLocationManager.getInstance().hasContext()) {
            Log.d(logTag, "initBaiduLocation--------init");
            BDLocationManager.getInstance().start(context);
            BDLocationManager.getInstance().setConfig(new ILocationConfig() {

                @Override
                public String getDeviceId() {
                    return ClientIdManager.getDeviceId();
                }

                @Override
                public String getSessionToken() {
                    // A logged-out user gets a single space rather than null or an empty string.
                    if (AccountManager.INSTANCE.isLogin()) {
                        return AccountManager.INSTANCE.memberId();
                    }
                    return " ";
                }

                @Override
                public PlaceInfo getLocationPlace() {
                    return MemoryCache.Instance.getLocationPlace();
                }

                @Override
                public String getChannelId() {
                    return "tcandroid";
                }
            });
        }
    }

    /**
     * 初始化定位实例
     */
    public static void initTcLocation(Context context) {
        Log.d(logTag, "initTCLocation-------->");
        if (!LocationClient.isInitialized()) {
            Log.d(logTag, "initTCLocation()-----init");
            // The handler, logger and observer are attached only inside this guard, right after
            // init, so they are added once for each initialisation.
            LocationClient.init(context, LocationConfig.create().setEnabled(true));
            LocationClient.getInstance().setCoordinateHandler(new CoordinateHandler());
            LocationClient.getInstance().setLogger(new LocationLogger());
            LocationClient.getInstance().addObserver(new GlobalLocationObserver());
        }
    }

    /**
     * 定位回调
     */
    private static class GlobalLocationObserver implements LocationObserver {

        @Override
        public void onLocationSuccess(PlaceInfo placeInfo) {
            // The client's timeout timer is cancelled when CoordinateConverter reports no map data
            // for the fix. Fixes that have map data leave the timer running.
            if (!CoordinateConverter.isAMapDataAvailable(placeInfo.getLocationInfo().getLatitude(), placeInfo.getLocationInfo().getLongitude())) {
                LocationClient.getInstance().cancelTimeoutTimer();
            }
        }
    }
}
