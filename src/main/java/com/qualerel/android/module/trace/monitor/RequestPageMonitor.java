/*
 * Records a "reqpage" trace at fixed level 2 with page name, service name and network type. Each
 * is stored as given through a chained setter, so the calls can be combined in one expression.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * 数据请求页面
 */
public class RequestPageMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "reqpage";
    }

    public RequestPageMonitor setPageName(String pageName) {
        data.put("pageName", pageName);
        return this;
    }

    public RequestPageMonitor setServiceName(String serviceName) {
        data.put("serviceName", serviceName);
        return this;
    }

    public RequestPageMonitor setNetworkType(String networkType) {
        data.put("networkType", networkType);
        return this;
    }
    @Override
    public int getDataLevel() {
        return 2;
    }
}
