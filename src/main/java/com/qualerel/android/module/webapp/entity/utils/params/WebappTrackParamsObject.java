/*
 * Tracking event parameters: description, action, resource, category, event id and type, option
 * label and value, page name, city, and a separate realEventId, all held as strings.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class WebappTrackParamsObject extends BaseParamsObject {
    public String desc;
    public String action;
    public String resourceId;
    public String category;
    public String eventId;
    public String eventType;
    public String optLabel;
    public String optValue;
    public String type;
    public String pagename;
    public String rCity;
    public String realEventId;
}
