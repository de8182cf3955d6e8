package com.qualerel.android.module.trace.monitor;

public class ScreenSwitchMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "screenstate";
    }

    public ScreenSwitchMonitor setState(String state) {
        data.put("state", state);
        return this;
    }

    @Override
    public int getDataLevel() {
        return 2;
    }

}
