/*
 * Turns each LogInfo from the location client into a LocationTraceEntity and reports it through a
 * LocationMonitor. log hands the LogInfo to traceLocation, which drops null input. Otherwise it
 * builds the entity field by field: level, network type, mainland flag, coordinates, the SDK and
 * service sub-results, and a summed cost time.
 */
package com.qualerel.android.initializer.app.lbs;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.entity.LocationCommonResult;
import com.qualerel.android.module.trace.entity.LocationTraceEntity;
import com.qualerel.android.module.trace.monitor.LocationMonitor;
import com.qualerel.location.ILocationLogger;
import com.qualerel.location.entity.LogInfo;
import com.qualerel.location.entity.obj.SdkLog;
import com.qualerel.location.entity.obj.ServiceLog;
import com.qualerel.utils.Network;
import com.qualerel.utils.date.DateGetter;

class LocationLogger implements ILocationLogger {
    @Override
    public void log(LogInfo logInfo) {
        traceLocation(logInfo);
    }

    /**
     * 上报Trace
     */
    private void traceLocation(LogInfo logInfo) {
        if (logInfo == null) {
            return;
        }
        TraceClient.createMonitor(LocationMonitor.class).setLocation(buildTraceEntity(logInfo)).report();
    }

    private LocationTraceEntity buildTraceEntity(LogInfo logInfo) {
        LocationTraceEntity traceEntity = new LocationTraceEntity();
        traceEntity.time = String.valueOf(DateGetter.getInstance().getCurrentTimeMillis());
        long costTime = 0;
        // Level 2 needs a positive start time and a successful trend log; anything else gets level
        // 3. Because of the &&, getTrendLog is read only when getStartTime() is above 0.
        boolean needTrend = logInfo.getStartTime() > 0 && logInfo.getTrendLog().isSuccess();
        if (needTrend) {
            traceEntity.level = String.valueOf(2);
        } else {
            traceEntity.level = String.valueOf(3);
        }
        traceEntity.type = "location";
        traceEntity.networkType = Network.getNetworkType(TongChengApplication.getApplication());
        traceEntity.mainland = logInfo.isMainland() ? "1" : "0";
        traceEntity.lon = logInfo.getLongitude();
        traceEntity.lat = logInfo.getLatitude();
        SdkLog sdkLog = logInfo.getSdkLog();
        if (sdkLog != null) {
            LocationCommonResult amap = new LocationCommonResult();
            // The SDK payload is serialised to a JSON string with a new Gson and stored in the
            // entity's amap field.
            amap.data = new Gson().toJson(sdkLog.data);
            amap.startTime = sdkLog.startTime;
            amap.endTime = sdkLog.endTime;
            amap.resultCode = sdkLog.resultCode;
            traceEntity.amap = amap;
            // The start and end times are strings, and the span is added only when both are
            // non-empty. For example, start "1000" and end "1250" add 250. Long.valueOf throws
            // NumberFormatException on text that is not a whole number.
            if (!TextUtils.isEmpty(amap.endTime) && !TextUtils.isEmpty(amap.startTime)) {
                costTime += Long.valueOf(amap.endTime) - Long.valueOf(amap.startTime);
            }
        }
        ServiceLog serviceLog = logInfo.getServiceLog();
        if (serviceLog != null) {
            LocationCommonResult service = new LocationCommonResult();
            service.data = new Gson().toJson(serviceLog.data);
            service.startTime = serviceLog.startTime;
            service.endTime = serviceLog.endTime;
            service.resultCode = serviceLog.resultCode;
            traceEntity.tc = service;
            if (!TextUtils.isEmpty(service.endTime) && !TextUtils.isEmpty(service.startTime)) {
                costTime += (Long.valueOf(service.endTime) - Long.valueOf(service.startTime));
            }
        }
        // costTime is the sum of both spans, or 0 when neither part has both times. For example,
        // 250 from the SDK plus 400 from the service gives "650".
        traceEntity.costTime = String.valueOf(costTime);
        return traceEntity;
    }
}
