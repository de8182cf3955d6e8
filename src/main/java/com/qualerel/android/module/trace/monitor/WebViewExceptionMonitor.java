/*
 * Records a "webview_exception" trace at fixed level 3 with error code, description, failing URL,
 * project and network type. Each is stored as given by a chained setter that returns the same
 * monitor.
 */
package com.qualerel.android.module.trace.monitor;

public class WebViewExceptionMonitor extends AbstractMonitor {

    @Override
    protected String getType() {
        return "webview_exception";
    }

    public WebViewExceptionMonitor setErrorCode(String errorCode) {
        data.put("errorCode", errorCode);
        return this;
    }

    public WebViewExceptionMonitor setErrorDesc(String errorDesc) {
        data.put("errorDesc", errorDesc);
        return this;
    }

    public WebViewExceptionMonitor setFailUrl(String failUrl) {
        data.put("failUrl", failUrl);
        return this;
    }

    public WebViewExceptionMonitor setProject(String project) {
        data.put("project", project);
        return this;
    }

    public WebViewExceptionMonitor setNetworkType(String networkType) {
        data.put("networkType", networkType);
        return this;
    }
    @Override
    public int getDataLevel() {
        return 3;
    }
}
