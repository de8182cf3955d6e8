/*
 * Serializable fastjson entity for one IP entry. Matching annotations on each field and accessor
 * map the keys IP and SwitchStatus onto ip and switchStatus.
 */
package com.velralio.framework.net.dns.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 一个域名下可用的一个 IP 及其开关状态
 */
public class IP implements Serializable {
    private static final long serialVersionUID = 1L;

    @JSONField(name = "IP")
    private String ip;

    /**
     * Primitive int, so a missing SwitchStatus key leaves it at 0 rather than null.
     */
    @JSONField(name = "SwitchStatus")
    private int switchStatus;

    @JSONField(name = "IP")
    public String getIp() {
        return ip;
    }

    @JSONField(name = "IP")
    public void setIp(String ip) {
        this.ip = ip;
    }

    @JSONField(name = "SwitchStatus")
    public int getSwitchStatus() {
        return switchStatus;
    }

    @JSONField(name = "SwitchStatus")
    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
