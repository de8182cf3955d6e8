/*
 * Base for map-backed trace monitors. The constructor stamps "time" in milliseconds, subclasses
 * add string entries through chained setters and supply a type and level, and report hands the
 * monitor to the Reporter singleton.
 */
package com.qualerel.android.module.trace.monitor;

import com.qualerel.android.module.trace.Reporter;
import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.utils.date.DateGetter;

import java.util.HashMap;

public abstract class AbstractMonitor implements IMonitor {
    protected HashMap<String, String> data;

    AbstractMonitor() {
        data = new HashMap<String, String>();
        data.put("time", String.valueOf(DateGetter.getInstance().getCurrentTimeMillis()));
    }

    /**
     * @return 当前监控模块的类型
     */
    protected abstract String getType();

    @Override
    public Object getData() {
        // Written again on every call, so a subclass that reads "level" back sees the value
        // computed here.
        data.put("level", String.valueOf(getDataLevel()));
        data.put("type", getType());
        return data;
    }

    public void report() {
        Reporter.getInstance().report(this);
    }
}
