/*
 * Serializable log record with public fields. Both constructors stamp time with the current
 * formatted time; the no-argument one leaves type, summary, details and key null.
 */
package com.qualerel.android.module.webapp.plugin.log;

import com.qualerel.utils.date.DateTimeUtils;

import java.io.Serializable;

/**
 * 日志bean
 */
public class WebappLog implements Serializable {

    public LogCatManger.ELogType type;
    public String time;
    public String summary;
    public String details;
    public String key;

    public WebappLog() {
        time = DateTimeUtils.formatNow();
    }

    public WebappLog(LogCatManger.ELogType type, String s, String d, String key) {
        this.type = type;
        this.summary = s;
        this.details = d;
        this.key = key;
        time = DateTimeUtils.formatNow();
    }
}
