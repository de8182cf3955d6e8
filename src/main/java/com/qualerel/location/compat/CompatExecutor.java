/*
 * Adapts the AMap location client to the engine's ILocationExecutor interface. The constructor
 * builds the client from the application context and applies the converted option. setListener
 * wraps the engine's listener in an AMapListener, and each AMap callback becomes either a
 * LocationInfo or a FailInfo. The wrapper is kept in a field so unregisterListener can detach that
 * same object, and stop detaches it before destroying the client.
 */
package com.qualerel.location.compat;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.qualerel.location.engine.ILocationExecutor;
import com.qualerel.location.engine.LocationEngine;
import com.qualerel.location.engine.LocationOption;
import com.qualerel.location.entity.FailInfo;
import com.qualerel.location.entity.LogInfo;
import com.qualerel.location.entity.obj.SdkLog;
import com.qualerel.location.entity.obj.TrendLog;

public class CompatExecutor implements ILocationExecutor {
    private Context appContext;
    private AMapLocationClient locationClient;
    private AMapListener amapListener;

    /**
     * If the AMap client cannot be constructed, the checked exception is rethrown unchecked, so no
     * executor exists without a client and later calls use locationClient without null checks.
     */
    public CompatExecutor(Context context, LocationOption option) {
        this.appContext = context.getApplicationContext();
        try {
            this.locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            // the served AMap client refuses to start until the privacy consent is passed to it
            throw new IllegalStateException(e);
        }
        locationClient.setLocationOption(CompatUtil.toAMapOption(option));
    }

    @Override
    public void setLocationOption(LocationOption option) {
        locationClient.setLocationOption(CompatUtil.toAMapOption(option));
    }

    @Override
    public void setListener(LocationEngine.LocationListener listener) {
        // A null listener is ignored and leaves any earlier wrapper in place.
        if (listener == null) {
            return;
        }
        this.amapListener = new AMapListener(listener);
        locationClient.setLocationListener(amapListener);
    }

    @Override
    public void unregisterListener() {
        // There is nothing to detach when no listener was set or it was already removed, so
        // calling this twice does nothing the second time.
        if (amapListener == null) {
            return;
        }
        locationClient.unRegisterLocationListener(amapListener);
        amapListener = null;
    }

    @Override
    public void start() {
        startLocation();
    }

    @Override
    public void stop() {
        // Detaching before onDestroy means the wrapper is no longer registered with the client
        // once it is torn down.
        unregisterListener();
        locationClient.onDestroy();
    }

    @Override
    public void startLocation() {
        locationClient.startLocation();
    }

    private static class AMapListener implements AMapLocationListener {
        private LocationEngine.LocationListener listener;

        AMapListener(LocationEngine.LocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (listener == null) {
                return;
            }
            // A missing location is still reported to the engine, as a LOCATION_ERROR with the
            // default code, so the pending request gets an answer.
            if (aMapLocation == null) {
                listener.onLocationFail(new FailInfo().setType(FailInfo.LOCATION_ERROR).defaultCode());
                return;
            }
            // The log is filled for both outcomes, so success and failure carry the same SDK
            // result code and raw JSON.
            int resultCode = aMapLocation.getErrorCode();
            LogInfo logInfo = new LogInfo().setLatitude(String.valueOf(
                    aMapLocation.getLatitude())).setLongitude(
                    String.valueOf(aMapLocation.getLongitude()
                    ));
            SdkLog sdkLog = logInfo.getSdkLog();
            sdkLog.data = aMapLocation.toJson(1);
            sdkLog.resultCode = String.valueOf(resultCode);
            logInfo.getTrendLog().setType(TrendLog.TYPE_SDK).setResultCode(String.valueOf(resultCode)).setSdkType(TrendLog.SDK_AMAP);

            // Only error code 0 counts as success; any other code, for example 12, goes through
            // toFailInfo and becomes NO_PERMISSION.
            if (CompatUtil.isSuccess(resultCode)) {
                listener.onReceiveLocation(
                        CompatUtil.toLocationInfo(aMapLocation, logInfo));
            } else {
                listener.onLocationFail(
                        CompatUtil.toFailInfo(resultCode, logInfo));
            }
        }
    }
}
