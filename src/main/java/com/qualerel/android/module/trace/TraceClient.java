/*
 * Builds monitor instances reflectively from their class, so that callers such as Reporter can set
 * a monitor's state and report it.
 */
package com.qualerel.android.module.trace;

import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.utils.ReflectUtils;

public class TraceClient {

    public static <T extends IMonitor> T createMonitor(Class<T> monitor) {
        return (T) ReflectUtils.newInstance(monitor);
    }

    private static class Singleton {
        private final static TraceClient INSTANCE = new TraceClient();
    }
}
