/*
 * Describes the calendar server call as an IHusky endpoint: each constant holds a name, a relative
 * path, a request type and a queue level, and getUrl joins the path to the current server base
 * URL.
 */
package com.velralio.lib.ui.view.calendar;

import com.velralio.base.utils.LogUtil;
import com.velralio.common.config.CommonConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum CalendarAPI implements IHusky {

    /**
     * 请求日历信息列表
     */
    getCalendarInfoList("getCalendarInfoList", "mtools/", ReqType.JAVA_POST_BODY),

    ;
    private String name;
    private String url;
    private ReqType type;
    private int queneLev;

    /**
     * Queue level defaults to 0 when no priority is given.
     */
    private CalendarAPI(String name, String url, ReqType type) {
        this(name, url, type, 0);
    }

    private CalendarAPI(String name, String url, ReqType type, int priority) {
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(priority);
    }


    public static final String SERVER_URL_GRAY_2 = "http://203.0.113.70:8080/";

    @Override
    public String getName() {
        return name;
    }

    /**
     * Setters change the enum constant itself, so a change is seen by every user of that endpoint.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // The base URL is read on each call, so a changed server setting applies to the next
        // request; for the one constant, the result is that base followed by mtools/.
        StringBuilder sb = new StringBuilder(CommonConstants.Server.getServerUrl());
        sb.append(url);
        LogUtil.logError("---------getUrl----"+sb.toString());
        return sb.toString();
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    @Override
    public int getQueneLev() {
        return queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @Override
    public String toString() {
        return name + " " + url + " " + type + " queneLev:" + getQueneLev();
    }
}
