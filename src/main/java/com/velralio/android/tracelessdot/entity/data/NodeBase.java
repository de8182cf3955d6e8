/*
 * Mutable bean of eleven fields, each exposed through a getter and a setter that store the value
 * as given; nothing is validated, so any field left unset reads as null.
 */
package com.velralio.android.tracelessdot.entity.data;

/**
 * base节点数据
 */
public class NodeBase {
    /**
     * The first six fields mirror EventData by exact name, including the BaseExpandField
     * reference.
     */
    private String outerfrom;
    private String innerfrom;
    private String channel;
    private String productid;
    private String itemid;
    private BaseExpandField expandfield;
    /**
     * refid, chid, platid, sessionid and appversion have no same-named field in EventData.
     */
    private String refid;
    private String chid;
    private String platid;
    private String sessionid;
    private String appversion;

    public String getOuterfrom() {
        return outerfrom;
    }

    public void setOuterfrom(String outerfrom) {
        this.outerfrom = outerfrom;
    }

    public String getInnerfrom() {
        return innerfrom;
    }

    public void setInnerfrom(String innerfrom) {
        this.innerfrom = innerfrom;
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

    /**
     * Stores the caller's reference; mutating that BaseExpandField afterwards changes what
     * getExpandfield returns.
     */
    public void setExpandfield(BaseExpandField expandfield) {
        this.expandfield = expandfield;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getChid() {
        return chid;
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public String getPlatid() {
        return platid;
    }

    public void setPlatid(String platid) {
        this.platid = platid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getAppversion() {
        return appversion;
    }

    /**
     * AppUtils.getVersionName returns an empty string when its lookup fails, so an empty
     * appversion can come from that.
     */
    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }
}
