/*
 * Serializable root of the domain-to-IP configuration. The fastjson annotations on the field,
 * getter and setter all map the JSON key IPLists onto ipLists.
 */
package com.velralio.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 域名与 IP 列表的配置根
 */
public class DomainRoot implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "IPLists")
    private List<DomainIPs> ipLists;

    @JSONField(name = "IPLists")
    public List<DomainIPs> getIPLists() {
        return ipLists;
    }

    @JSONField(name = "IPLists")
    public void setIPLists(List<DomainIPs> ipLists) {
        this.ipLists = ipLists;
    }
}
