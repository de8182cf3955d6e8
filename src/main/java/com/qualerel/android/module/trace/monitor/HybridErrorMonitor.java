/*
 * Records a "hybrid_error" trace at fixed level 3. Message, line, column, URL, project and page
 * name are stored as strings exactly as passed; line and column are not parsed, so any text, or
 * null, is kept.
 */
package com.qualerel.android.module.trace.monitor;

public class HybridErrorMonitor extends AbstractMonitor {
    @Override
    protected String getType() {
        return "hybrid_error";
    }

    @Override
    public int getDataLevel() {
        return 3;
    }

    public HybridErrorMonitor setMessage(String message) {
        data.put("message", message);
        return this;
    }

    public HybridErrorMonitor setLine(String line) {
        data.put("line", line);
        return this;
    }

    public HybridErrorMonitor setColumn(String column) {
        data.put("column", column);
        return this;
    }

    public HybridErrorMonitor setUrl(String url) {
        data.put("url", url);
        return this;
    }

    public HybridErrorMonitor setProject(String project) {
        data.put("project", project);
        return this;
    }

    public HybridErrorMonitor setPageName(String pageName) {
        data.put("pageName", pageName);
        return this;
    }
}
