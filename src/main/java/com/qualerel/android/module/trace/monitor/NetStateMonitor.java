/*
 * Reports a "netstate" trace at fixed level 2 that carries a state string supplied by the caller.
 */
package com.qualerel.android.module.trace.monitor;

public class NetStateMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "netstate";
    }

    public NetStateMonitor setState(String state) {
        data.put("state", state);
        return this;
    }

    @Override
    public int getDataLevel() {
        return 2;
    }

}
