/*
 * Collects "hybrid_bridge" traces at fixed level 2 with a network type, a page name and a list of
 * bridges.
 */
package com.qualerel.android.module.trace.monitor;

import java.lang.reflect.Method;
import java.util.List;

public class HybridBridgeMonitor extends AbstractMonitor {
    @Override
    protected String getType() {
        return "hybrid_bridge";
    }

    @Override
    public int getDataLevel() {
        return 2;
    }

    public HybridBridgeMonitor setNetworkType(String networkType) {
        data.put("networkType", networkType);
        return this;
    }

    public HybridBridgeMonitor setBridges(List bridges) {
        try {
            // put is looked up with its erased Object parameters, so the raw List can go into the
            // String-typed map without a compile-time error; if this fails, the exception is
            // printed and the monitor is still returned.
            Method m = data.getClass().getMethod("put", Object.class, Object.class);
            m.invoke(data, "bridges", bridges);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public HybridBridgeMonitor setPageName(String pageName) {
        data.put("pageName", pageName);
        return this;
    }
}
