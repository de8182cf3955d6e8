package com.qualerel.android.module.trace.monitor;

/**
 * 点击Tab页
 */
public class TabSelectMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "tab";
    }

    public TabSelectMonitor setPageName(String pageName) {
        data.put("pageName", pageName);
        return this;
    }

    public TabSelectMonitor setTabName(String tabName) {
        data.put("tabName", tabName);
        return this;
    }

    @Override
    public int getDataLevel() {
        return 2;
    }
}
