/*
 * Wraps a LocationTraceEntity instead of a map. getData returns the entity itself, with no time,
 * type or level added, and report hands the monitor to Reporter.
 */
package com.qualerel.android.module.trace.monitor;

import com.qualerel.android.module.trace.Reporter;
import com.qualerel.android.module.trace.entity.LocationTraceEntity;
import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.utils.string.StringConversionUtil;

/**
 * 定位跟踪监控
 */
public class LocationMonitor implements IMonitor {

    private LocationTraceEntity locationTraceEntity;

    @Override
    public int getDataLevel() {
        // Without an entity the level is 2; otherwise the entity's level string is parsed, with 2
        // passed as the default.
        return null == locationTraceEntity
                ? 2 : StringConversionUtil.parseIntOrDefault(locationTraceEntity.level, 2);
    }

    @Override
    public Object getData() {
        return locationTraceEntity;
    }

    public LocationMonitor setLocation(LocationTraceEntity locationTraceEntity) {
        this.locationTraceEntity = locationTraceEntity;
        return this;
    }

    public void report() {
        Reporter.getInstance().report(this);
    }
}
