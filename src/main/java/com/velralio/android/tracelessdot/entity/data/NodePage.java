/*
 * Mutable bean of fourteen fields; each setter overwrites one field and each getter returns it
 * unchanged, with no validation, so a field never set reads as null.
 */
package com.velralio.android.tracelessdot.entity.data;

import com.velralio.android.tracelessdot.entity.EventType;

/**
 * page节点数据
 */
public class NodePage {
    /**
     * pagename and eventid below are all lower case, unlike EventData's pageName and eventId.
     */
    private String pagename;
    private String orgpagename;
    /**
     * Enter and leave times are kept as strings, so nothing here parses them or checks that
     * leavetime is not before entertime.
     */
    private String entertime;
    private String leavetime;
    /**
     * eventtype and category share the EventType type but are separate fields; setting one leaves
     * the other unchanged.
     */
    private EventType eventtype;
    private EventType category;
    /**
     * From label to serialid, apart from eventid, the names match EventData's fields exactly.
     */
    private String label;
    private String eventid;
    private String eventname;
    private String action;
    private String value;
    private String resourceid;
    private String resourcecity;
    /**
     * Like the other ids here, serialid is a String, so it keeps any leading zeros the caller
     * supplies.
     */
    private String serialid;

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public String getOrgpagename() {
        return orgpagename;
    }

    public void setOrgpagename(String orgpagename) {
        this.orgpagename = orgpagename;
    }

    public String getEntertime() {
        return entertime;
    }

    public void setEntertime(String entertime) {
        this.entertime = entertime;
    }

    public String getLeavetime() {
        return leavetime;
    }

    public void setLeavetime(String leavetime) {
        this.leavetime = leavetime;
    }

    public EventType getEventtype() {
        return eventtype;
    }

    public void setEventtype(EventType eventtype) {
        this.eventtype = eventtype;
    }

    public EventType getCategory() {
        return category;
    }

    public void setCategory(EventType category) {
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getResourcecity() {
        return resourcecity;
    }

    public void setResourcecity(String resourcecity) {
        this.resourcecity = resourcecity;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }
}
