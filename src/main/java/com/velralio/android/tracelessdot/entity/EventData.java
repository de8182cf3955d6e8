/*
 * Mutable bean for one tracked event; every getter returns the stored value and every setter
 * overwrites it, with no checks, defaults or copying, so unset fields stay null.
 */
package com.velralio.android.tracelessdot.entity;

import com.velralio.android.tracelessdot.entity.data.BaseExpandField;

/**
 * 一次埋点事件的数据，由 UploadDataFactory 拆到 base/page 节点
 */
public class EventData {
    /**
     * These five strings and expandfield share names with NodeBase fields, matching case exactly.
     */
    private String innerfrom;
    private String outerfrom;
    private String channel;
    private String productid;
    private String itemid;
    /**
     * The setter stores the caller's object reference, so later changes to that object are seen
     * through this event.
     */
    private BaseExpandField expandfield;
    /**
     * Differs only in case from NodePage.pagename.
     */
    private String pageName;
    private String orgpagename;
    /**
     * pageurl has no same-named field in NodeBase or NodePage.
     */
    private String pageurl;
    /**
     * From here to serialid, apart from eventId, and also orgpagename above, the names match
     * NodePage fields exactly.
     */
    private String label;
    /**
     * Like pageName, eventId differs only in case from NodePage.eventid.
     */
    private String eventId;
    private String eventname;
    private String action;
    private String value;
    private String resourceid;
    private String resourcecity;
    private String serialid;
    /**
     * NodePage has both category and eventtype of this type, while this class has only category.
     */
    private EventType category;

    public String getInnerfrom() {
        return innerfrom;
    }

    public void setInnerfrom(String innerfrom) {
        this.innerfrom = innerfrom;
    }

    public String getOuterfrom() {
        return outerfrom;
    }

    public void setOuterfrom(String outerfrom) {
        this.outerfrom = outerfrom;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public BaseExpandField getExpandfield() {
        return expandfield;
    }

    public void setExpandfield(BaseExpandField expandfield) {
        this.expandfield = expandfield;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getOrgpagename() {
        return orgpagename;
    }

    public void setOrgpagename(String orgpagename) {
        this.orgpagename = orgpagename;
    }

    public String getPageurl() {
        return pageurl;
    }

    public void setPageurl(String pageurl) {
        this.pageurl = pageurl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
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

    public EventType getCategory() {
        return category;
    }

    public void setCategory(EventType category) {
        this.category = category;
    }
}
