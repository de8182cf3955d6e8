/*
 * Serializable fastjson entity pairing an IP with its TTL value. Annotations on the fields and
 * accessors map the keys IP and TTL.
 */
package com.velralio.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 一个 IP 的 ping 结果，ttl 为耗时毫秒，9999 表示不通
 */
public class IPTestResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "IP")
    private String ip;

    /**
     * Primitive int, so an absent TTL key leaves 0, not null.
     */
    @JSONField(name = "TTL")
    private int ttl;

    @JSONField(name = "IP")
    public String getIp() {
        return ip;
    }

    @JSONField(name = "IP")
    public void setIp(String ip) {
        this.ip = ip;
    }

    @JSONField(name = "TTL")
    public int getTtl() {
        return ttl;
    }

    @JSONField(name = "TTL")
    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
