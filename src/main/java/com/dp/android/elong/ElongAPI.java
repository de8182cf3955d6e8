/*
 * Lists request definitions for the network layer through IHusky; each constant carries a name,
 * URL, request type and queue level.
 */
package com.dp.android.elong;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum ElongAPI implements IHusky {
    /**
     * Uses the three-argument constructor, so its queue level defaults to 2.
     */
    userInfo("userInfo", AppConstants.userApiUrl, ReqType.JAVA_POST_BODY);

    private String name;
    private String url;
    private ReqType type;
    private int queneLev;

    private ElongAPI(String name, String url, ReqType aType) {
        this(name, url, aType, 2);
    }

    private ElongAPI(String name, String url, ReqType aType, int aQueneLev) {
        this.setName(name);
        this.setUrl(url);
        this.setType(aType);
        this.setQueneLev(aQueneLev);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return this.type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    @Override
    public int getQueneLev() {
        return this.queneLev;
    }

    public void setQueneLev(int queneLev) {
        this.queneLev = queneLev;
    }

    @Override
    public String toString() {
        // Output is the name, URL and type separated by spaces, followed by "queneLev:" and the
        // level, e.g. ending in queneLev:2.
        return this.name + " " + this.url + " " + this.type + " "
                + "queneLev:" + getQueneLev();
    }
}
